package com.talmezo.recognition;

import com.talmezo.base.IInstallable;

/**
 * Recognition context: what a recognizer listens for, and the result it gives.
 */
public class IRecognizerContext extends IInstallable {

	protected IRecognizerContext( long objectPointer ) {
		super( objectPointer );
	}

	public native IDictionary getDictionary();

	public native boolean isResultAvailable();

	public native boolean isResultFinal();

	public native int getResultId();

	public native int getTokenN();

	public native int getFinalizedTokenN();

	public native String getSpokenForm( int token );

	public native String getWrittenForm( int token );

	public native float getConfidence();

	public native float getConfidence( int token );

	public native int getStartTime();

	public native int getEndTime();

	public native int getStartTime( int token );

	public native int getEndTime( int token );

	public native IResultGraphIterator getResultGraph();

	public native IConfidenceGraphIterator getConfidenceGraph();

	/**
	 * Replaces tokens start to end (exclusive) of the result by the text; accepted says whether the
	 * result is confirmed as recognized or corrected as a misrecognition.
	 */
	public native void tokenCorrection( boolean accepted, int start, int end, String text );

} // END PUBLIC CLASS IRecognizerContext
