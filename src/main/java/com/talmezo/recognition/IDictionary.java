package com.talmezo.recognition;

import com.talmezo.base.IInstallable;

/**
 * Recognition dictionary: words added, removed and checked by written and spoken form.
 */
public class IDictionary extends IInstallable {

	protected IDictionary( long objectPointer ) {
		super( objectPointer );
	}

	public native void addWord( IWord word );

	public native void removeWord( String writtenForm, String spokenForm );

	/**
	 * Whether the word could be added: its spelling and pronunciations are usable.
	 */
	public native boolean checkWord( IWord word );

	public native IWord[] getAddedWords();

	public native IWord[] getWordVariants( String pattern );

	public native void setCost( IWord word, float cost );

} // END PUBLIC CLASS IDictionary
