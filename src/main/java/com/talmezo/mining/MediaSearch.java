/*
 * A concrete IMediaSearch built around a MediaAnalyzerSync. Every search operation is overridden
 * with its own native method, including thresholds, top-N, the three concept setters, search,
 * match and per-result reads.
 */
package com.talmezo.mining;

import com.talmezo.grammar.IGrammarSet;

public class MediaSearch extends IMediaSearch {

	/**
	 * The constructor accepts only a MediaAnalyzerSync, not any IMediaAnalyzer. A static native
	 * helper creates the search object from it before super receives the pointer.
	 */
	public MediaSearch( MediaAnalyzerSync mediaAnalyzer ) {
		super( MediaSearch_( mediaAnalyzer ) );
	}

	private native static long MediaSearch_( MediaAnalyzerSync mediaAnalyzer );

	/**
	 * Wraps an existing pointer without creating a new native object.
	 */
	protected MediaSearch( long objectPointer ) {
		super( objectPointer );
	}

	@Override
	public native void setConfidenceThreshold( float threshold );

	@Override
	public native float getConfidenceThreshold();

	@Override
	public native void setTopN( int topN );

	@Override
	public native int getTopN();

	@Override
	public native void reset();

	@Override
	public native void setConcept( String word );

	@Override
	public native void setConcept( IGrammarSet grammarSet );

	@Override
	public native void setConcept( IMediaIndex mediaIndex );

	@Override
	public native void search( IMediaIndex mediaIndex );

	@Override
	public native void match( IMediaIndex mediaIndex );

	@Override
	public native int getResultN();

	@Override
	public native String getIndexID( int resultIndex );

	@Override
	public native float getConfidence( int resultIndex );

	@Override
	public native long getStartTime( int resultIndex );

	@Override
	public native long getEndTime( int resultIndex );

	@Override
	public native String getMatchString( int resultIndex );

} // END PUBLIC CLASS MediaSearch
