package com.jalmevan.xcalibur.lm;

/**
 * Unigram iterator for LmNgram8.
 */
public class LmNgram8UnigramIterator extends LmUnigramIterator {

// ******** Native wrappers ********


    /**
     * LmNgram8UnigramIterator constructor
     */
    private native static long LmNgram8UnigramIterator_(LmNgram8 lm, int N);
    /**
     * Iterates the 1-grams of an LmNgram8. The handle is created by the native factory before the
     * base constructor runs.
     */
    public LmNgram8UnigramIterator(LmNgram8 lm, int N)
    {
        super(LmNgram8UnigramIterator_(lm, N));
    }


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgram8UnigramIterator (long cPointer)
    {
        super(cPointer);
    }

}
