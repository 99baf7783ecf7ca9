package com.jalmevan.xcalibur.lm;

/**
 * class LmScoreCache : public LanguageModel .
 *
 * caches scores of an underlying LM.
 *
 */
public class LmScoreCache extends LanguageModel {

// ******** Native wrappers ********


    /**
     * LmScoreCache constructor
     */
    private native static long LmScoreCache_(LanguageModel lm, int order, int memsize);
    /**
     * Wraps lm with a score cache. order and memsize go to the native side, and the size can be
     * changed later with setCacheSize or resetCache.
     */
    public LmScoreCache(LanguageModel lm, int order, int memsize) {
        super(LmScoreCache_(lm, order, memsize));
    }


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmScoreCache (long cPointer)
    {
        // Wraps an existing cache handle without creating a new cache.
        super(cPointer);
    }


    /**
     * returns underlying LM
     */
    public native LanguageModel getLm();


    /**
     * sets underlying LM
     */
    public native void          setLm(LanguageModel lm, int order);


    /**
     * resets the cache memory to new size. returns old cache size.
     */
    public native int           setCacheSize(int newmemory);


    /**
     * reinitializes the cache memory with size <code>newmemory</code> .
     */
    public native void          resetCache(int newmemory);


    /**
     * get N (N-gram size)
     */
    public native int           getOrder();

}
