package com.jalmevan.xcalibur.lm;

/**
 * Unigram iterator for LmNgram32.
 */
public class LmNgram32UnigramIterator extends LmUnigramIterator {

// ******** Native wrappers ********


    /**
     * LmNgram32UnigramIterator constructor
     */
    private native static long LmNgram32UnigramIterator_(LmNgram32 lm, int N);
    /**
     * Iterates the 1-grams of lm through a native iterator. The handle is created before the base
     * constructor runs.
     */
    public LmNgram32UnigramIterator(LmNgram32 lm, int N)
    {
        super(LmNgram32UnigramIterator_(lm, N));
    }


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgram32UnigramIterator (long cPointer)
    {
        super(cPointer);
    }
}
