package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.word.VocabIterator;

/**
 * Iterator through 1-grams in LM.
 * Provides access to unigram-specific functions.
 */
public class LmUnigramIterator extends VocabIterator {

// ******** Native wrappers ********


    /**
     * LmUnigramIterator constructor
     */
    private native static long LmUnigramIterator_(LmNgram lm, int N);
    /**
     * Unigram iterator over lm. It extends VocabIterator, so it walks words and adds unigram prob
     * and backoff.
     */
    public LmUnigramIterator(LmNgram lm, int N) {
        super(LmUnigramIterator_(lm, N));
    }


    public native float             getProb();
    public native float             getBackoff();
    public native LmNgramIterator   getNgrams();



// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmUnigramIterator (long cPointer)
    {
        super(cPointer);
    }

}
