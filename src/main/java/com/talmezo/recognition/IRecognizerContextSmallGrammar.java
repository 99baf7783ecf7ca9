package com.talmezo.recognition;

/**
 * Recognition context for small grammars.
 */
public class IRecognizerContextSmallGrammar extends IRecognizerContext {

	protected IRecognizerContextSmallGrammar( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IRecognizerContextSmallGrammar
