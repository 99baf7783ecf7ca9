package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A word: written and spoken forms, pronunciations, class and cost.
 */
public class IWord extends RefObject {

	protected IWord( long objectPointer ) {
		super( objectPointer );
	}

	public native String getWrittenForm();

	public native String getSpokenForm();

	public native String[] getPronunciations();

	public native String getInternalForm();

	public native String getWordClass();

	public native void setWordClass( String wordClass );

	public native float getWordCost();

	public native void setWordCost( float cost );

} // END PUBLIC CLASS IWord
