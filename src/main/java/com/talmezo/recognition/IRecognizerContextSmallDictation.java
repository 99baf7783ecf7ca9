package com.talmezo.recognition;

/**
 * Recognition context for dictation with a small language model.
 */
public class IRecognizerContextSmallDictation extends IRecognizerContext {

	protected IRecognizerContextSmallDictation( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IRecognizerContextSmallDictation
