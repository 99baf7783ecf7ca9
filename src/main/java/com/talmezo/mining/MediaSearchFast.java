/*
 * A phonetic search handle built from a Vocab and a PronBuilder. It extends RefObject directly
 * rather than IMediaSearch, so it can't be used where an IMediaSearch is expected. Callers set
 * costs and a phrase, run search on a MediaIndexFast, then read results by position, with
 * getResultN giving the count.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.word.Vocab;

public class MediaSearchFast extends RefObject {

	/**
	 * A static native helper builds the native object from the vocabulary and the PronBuilder
	 * before super stores the pointer.
	 */
	public MediaSearchFast( Vocab vocab, PronBuilder g2p ) {
		super( MediaSearchFast_( vocab, g2p ) );
	}

	private native static long MediaSearchFast_( Vocab vocab, PronBuilder g2p );

	protected MediaSearchFast( long objectPointer ) {
		super( objectPointer );
	}

	public native void setConfidenceThreshold( float threshold );

	public native float getConfidenceThreshold();

	public native void setInsPen( float insPen );	

	public native float getInsPen();

	/**
	 * Insertion and deletion costs each have one overload without a phoneme and one keyed by a
	 * phoneme string. The getters always take a phoneme.
	 */
	public native void setInsCost( float insCost );

	public native void setInsCost( String phoneme, float insCost );

	public native float getInsCost( String phoneme );

	public native void setDelCost( float delCost );

	public native void setDelCost( String phoneme, float delCost );

	public native float getDelCost( String phoneme );

	public native void setSubsCost( float subsCost );

	/**
	 * The hypothesis phoneme comes before the reference phoneme here and in getSubsCost, so
	 * swapping the two arguments addresses a different pair.
	 */
	public native void setSubsCost( String phonemeHyp, String phonemeRef, float subsCost );   

	public native float getSubsCost( String phonemeHyp, String phonemeRef );

	public native void reset();

	/**
	 * The phrase can be given either as a word here or as a phonetic string in the next method.
	 */
	public native void setSearchPhrase( String word );

	public native void setSearchPhrasePhonetic( String phonetic );

	/**
	 * This accepts only MediaIndexFast, not the general IMediaIndex, so indexes from MediaIndex
	 * can't be passed in.
	 */
	public native void search( MediaIndexFast mediaIndex );

	public native int getResultN();

	public native String getIndexID( int resultIndex );

	public native float getConfidence( int resultIndex );

	public native long getStartTime( int resultIndex );

	public native long getEndTime( int resultIndex );

} // END PUBLIC CLASS MediaSearchFast
