package com.talmezo.recognition;

import com.talmezo.base.IInstallable;

/**
 * Speech recognizer holding recognition contexts.
 */
public class IRecognizer extends IInstallable {

	protected IRecognizer( long objectPointer ) {
		super( objectPointer );
	}

	public native void setSpeedVsAccuracy( float speedVsAccuracy );

	public native void setCompleteTimeout( int completeTimeout );

	public native IRecognizerContext[] getContexts();

} // END PUBLIC CLASS IRecognizer
