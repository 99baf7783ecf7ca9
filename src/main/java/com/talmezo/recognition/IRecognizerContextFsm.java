package com.talmezo.recognition;

/**
 * Recognition context driven by a graph.
 */
public class IRecognizerContextFsm extends IRecognizerContext {

	protected IRecognizerContextFsm( long objectPointer ) {
		super( objectPointer );
	}

	public native void setFsm( IGraph graph );

} // END PUBLIC CLASS IRecognizerContextFsm
