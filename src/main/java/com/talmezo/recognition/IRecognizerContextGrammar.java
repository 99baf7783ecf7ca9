package com.talmezo.recognition;

import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleName;

/**
 * Recognition context driven by a grammar set.
 */
public class IRecognizerContextGrammar extends IRecognizerContext {

	protected IRecognizerContextGrammar( long objectPointer ) {
		super( objectPointer );
	}

	public native void setGrammarSet( IGrammarSet grammarSet );

	public native IRuleName getRuleName();

	public native String[] getTags();

} // END PUBLIC CLASS IRecognizerContextGrammar
