package com.jalmevan.xcalibur.lm;

/**
 * class LmNgram8Iterator .
 */
public class LmNgram8Iterator extends LmNgramIterator {

// ******** Native wrappers ********


    /**
     * LmNgram8Iterator constructor
     */
    private native static long LmNgram8Iterator_(LmNgram8 lm, int N);
    /**
     * Iterates the n-grams of an LmNgram8. The native handle comes from LmNgram8Iterator_.
     */
    public LmNgram8Iterator(LmNgram8 lm, int N)
    {
        super(LmNgram8Iterator_(lm, N));
    }


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgram8Iterator (long cPointer)
    {
        super(cPointer);
    }

}
