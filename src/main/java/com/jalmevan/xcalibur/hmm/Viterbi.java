package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A Viterbi beam decoder.
 *
 */
public class Viterbi extends RefObject {
    protected Viterbi(long handle) {
      super(handle);
    }

    public native HmmSet getHmmSet();
  
    /**
     * Builds the native decoder; the array meanings and sampleStride are described on the native
     * builder below.
     */
    public Viterbi(int[] gphArry, int[] grfArry, HmmMap hmmMap, 
                   int sampleStride) {
      super(Viterbi_(gphArry, grfArry, hmmMap, sampleStride));
    }      

    /**
     * Build a Viterbi from an array of state/model indexes. 
     * @param gphArry An array of state/model indexes.
     * @param grfArry An array of model indexes.
     * @param hmmMap - The HmmMap containing the gphArry entries.
     * @param sampleStride - Use every nth vector.
     */
    private static native long Viterbi_(int[] gphArry, int[] grfArry,
                                        HmmMap hmmMap, int sampleStride);

    /**
     * Best path score held by the native decoder.
     */
    public native float getBestScore();
  
    /**
     * Set the size of the beam (best path forward).
     */
    public native void setBeamWidth(float fwdWidth);
  
    /**
     * Process one frame.
     * @param indx - The index of the frame.
     */
    public native void process(int indx, ScoreCache cache);
  
    /**
     * Trace back the best path.
     * @param total - The total number of frame scores to use from the cache.
     */
    public native float backtrace(int total, Label issuer);
  }
