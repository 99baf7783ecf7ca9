package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
  * count-stream-initialisation object for
  * ({@link #martin95init(int)}) initialisation of the vocabulary.
  *
  * @see LmClassMap
  */
public class LmClassMapBuilder extends RefObject {
    
    private static native long LmClassMapBuilder_( CountsStream ocs );

    /**
     * All statistics are derived from the given counts stream.
     */
    public LmClassMapBuilder( CountsStream ocs ) {
        super( LmClassMapBuilder_( ocs ) );
    }

    protected LmClassMapBuilder( long peer ) { super( peer ); }

    public native Vocab getVocab();

    public native long[] getUnigramCounts();

    /** Returns the perplexity of the model
      * that was built from counts and a complete class map. */
    public native float getUnigramPerplexity();

    /**
     * classN is the number of classes the map refers to; getClassMap and getClassN return the
     * current state.
     */
    public native void setClassMap( int[] classMap, int classN );

    public native int[] getClassMap();

    public native int getClassN();

    /**
     * Moves one word index into classIndex; getLogPPImprovement reports the effect of a move with
     * the same arguments.
     */
    public native void moveWordToClass( int index, int classIndex );

    /** Returns the perplexity of the previously computed
      * bigram statistic. */
    public native float computePerplexity();

    public native float getLogPPImprovement( int index, int classIndex );

    /** all in one: call initialisation (classTN = number of classes) and
     *  perform one optimisation loop */
    public native void martin95init( int classTN );

    /** initialisation with a given class map */
    public native void martin95init( int classTN, int[] classMap );

    /** @return true, if there was a word reorder, false otherwise */
    public native boolean martin95reorder();

    /** initialisation without given vocabulary mapping */
    public native void martin95splitClassesInTwo();
}
