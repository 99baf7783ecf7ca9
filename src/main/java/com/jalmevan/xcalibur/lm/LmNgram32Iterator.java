package com.jalmevan.xcalibur.lm;

/**
 * class LmNgram32Iterator .
 */
public class LmNgram32Iterator extends LmNgramIterator {

// ******** Native wrappers ********


    /**
     * LmNgram32Iterator constructor
     */
    private native static long LmNgram32Iterator_(LmNgram32 lm, int N);
    /**
     * Iterates the n-grams of lm. N is passed unchanged to the native iterator factory.
     */
    public LmNgram32Iterator(LmNgram32 lm, int N)
    {
        super(LmNgram32Iterator_(lm, N));
    }


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgram32Iterator (long cPointer)
    {
        super(cPointer);
    }
}
