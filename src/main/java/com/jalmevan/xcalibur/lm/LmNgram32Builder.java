package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Builder for LmNgram32 language models.
 */
public class LmNgram32Builder extends RefObject {

// ******** Native wrappers ********


    /**
     * LmNgram32Builder constructor with given vocabulary and order.
     */
    private native static long LmNgram32Builder_(Vocab vocab, int N);
    /**
     * Creates a native builder for vocabulary vocab and n-gram order N. The Java object only holds
     * the returned native handle.
     */
    public LmNgram32Builder(Vocab vocab, int N)
    {
        // The handle must exist before the base constructor runs, so the native factory is called
        // inline as the argument.
        super(LmNgram32Builder_(vocab, N));
    }


    /**
     * Get zeroton fraction of builder
     */
    public native float getZerotonFraction();


    /**
     * Set zeroton fraction, the fraction of discounted probability mass
     * used for the unseen n-grams.
     */
    public native void setZerotonFraction(float zeroProb);


    /**
     * Set n-gram count cut-offs
     */
    public native void setCutoff(int cutoff[]);


    /**
     * Get n-gram count cut-offs
     */
    public native int[] getCutoff();


    /**
     * Build standard LM
     */
    public native LmNgram32 build(CountsStream counts);


    /**
     * Same as {@link #build(CountsStream)}, for non-incremental counting.
     */
    public native LmNgram32 buildForNonIncrCounting(CountsStream counts);


    /**
     * Build Kneser-Ney LM
     */
    public native LmNgram32 buildKneserNey(CountsStream counts, String discountMethod);


    /**
     * Prune n-gram LM
     *
     * @param inLm           source LM
     * @param threshold      pruning threshold per LM order
     * @param vocabAware     vocabulary-aware pruning flag
     */
    public static native LmNgram32 prune(LmNgram32 inLm, float[] threshold, boolean vocabAware);


    /**
     * Same as {@link #prune(LmNgram32, float[], boolean)}, for non-incremental counting.
     */
    public static native LmNgram32 pruneForNonIncrCounting(CountsStream counts, LmNgram32 inLm, float[] threshold, boolean vocabAware);


// ******** Internal: re-wrap a reference coming from JNI ********

    protected LmNgram32Builder (long cPointer)
    {
        // Wraps a handle that already exists on the native side, such as one returned through JNI.
        // No new builder is created.
        super(cPointer);
    }
}
