/*
 * The base handle for searching media indexes. Callers set a confidence threshold and a top-N
 * limit, then set a concept as a word, an IGrammarSet or another IMediaIndex. Next they run search
 * or match against an IMediaIndex and read per-result values by an int position, with getResultN
 * reporting the count. All of its operations are native apart from the constructor.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.grammar.IGrammarSet;

public class IMediaSearch extends RefObject {

	protected IMediaSearch( long objectPointer ) {
		super( objectPointer );
	}

	public native void setConfidenceThreshold( float threshold );

	public native float getConfidenceThreshold();

	public native void setTopN( int topN );

	public native int getTopN();

	public native void reset();

	/**
	 * setConcept is overloaded three ways, so the compile-time type of the argument alone picks
	 * the native method that is called.
	 */
	public native void setConcept( String word );

	public native void setConcept( IGrammarSet grammarSet );

	public native void setConcept( IMediaIndex mediaIndex );

	public native void search( IMediaIndex mediaIndex );

	public native void match( IMediaIndex mediaIndex );

	public native int getResultN();

	public native String getIndexID( int resultIndex );

	public native float getConfidence( int resultIndex );

	public native long getStartTime( int resultIndex );

	public native long getEndTime( int resultIndex );

	public native String getMatchString( int resultIndex );

} // END PUBLIC CLASS IMediaSearch
