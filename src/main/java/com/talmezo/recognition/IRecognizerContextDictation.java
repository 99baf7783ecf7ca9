/*
 * Java handle to a native dictation context, and every method here is native: it takes embedded
 * grammars, adds and removes words and lists those changes, sets the text around the dictation,
 * and switches the context on or off.
 */
package com.talmezo.recognition;

import com.talmezo.grammar.IGrammarSet;

/**
 * Recognition context for dictation with a language model.
 */
public class IRecognizerContextDictation extends IRecognizerContext {

	/**
	 * The handle comes from the native side, and the constructor only passes it on to the parent.
	 */
	protected IRecognizerContextDictation( long objectPointer ) {
		super( objectPointer );
	}

	public native void setEmbeddedGrammars( IGrammarSet grammarSet );

	public native void addWord( String word );

	public native void addWord( String word, String wordClass, float wordClassProb );

	public native void removeWord( String word );

	public native String[] listAddedWords();

	public native String[] listRemovedWords();

	public native void setTextualContext( String[] leftContext, String[] rightContext );

	public native void setActive( boolean active );

} // END PUBLIC CLASS IRecognizerContextDictation
