package com.talmezo.recognition;

/**
 * Recognition context driven by an FSM language model.
 */
public class IRecognizerContextFsm2 extends IRecognizerContext {

	protected IRecognizerContextFsm2( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IRecognizerContextFsm2
