package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

/** class LmNgramIterator .
 * @ingroup LM
 */
public class LmNgramIterator extends RefObject {

// ******** Native wrappers ********


    private native static long LmNgramIterator_(LmNgram lm, int N);
    /**
     * Base n-gram iterator over lm at order N. Subclasses pass their own native handle through the
     * protected constructor instead of calling this one.
     */
    public LmNgramIterator(LmNgram lm, int N) {
        super(LmNgramIterator_(lm, N));
    }

    /**
     * reset iterator to first element
     */
    public native void reset();


    /**
     * next order
     * @return true if successful
     */
    public native boolean nextOrder();


    /**
     * previous order
     */
    public native boolean prevOrder();


    /**
     * get order this iterator currently points to.
     */
    public native int   getOrder();


    /**
     * size of level this iterator currently points to.
     */
    public native int   getSize();


    /**
     * get current position pointed to by iterator
     */
    public native int   getIndex();


    /**
     * get context index for context of current ngram.
     */
    public native int   getContextIndex();


    /**
     * next element
     * @return true if successful
     */
    public native boolean   next();


    /**
     * whether the iterator points to nothing
     */
    public native boolean   isNull();


    /**
     * does iterated range have elements
     */
    public native boolean   hasElements();


    /**
     * get word id of current ngram
     */
    public native int       getWordX();


    /**
     * get string of current ngram
     */
    public native String    getWord();


    /**
     * get prob of current ngram
     */
    public native float     getProb();


    /**
     * get backoff weight of current ngram
     */
    public native float     getBackoff();


    /**
     * Retrieve current ngram as array of word indices.
     */
    public native int[]     getWordXTuple();

    /**
     * get string representation of current ngram
     */
    @Override
    public native String    toString();


    /**
     * initialize N-gram iteration so that N-grams are
     * visited before their prefixes
     */
    public native void  initLeafFirstTree ();


    /**
     * initialize N-gram iteration so that at a particular order, N-grams are
     * visited before their prefixes.
     */
    public native void  initLeafFirstTree (int order);


    /**
     * initialize N-gram iteration so that N-grams are
     * visited after their prefixes
     */
    public native void  initRootFirstTree ();


    /**
     * initialize N-gram iteration so that at a particular order, N-grams are
     * visited after their prefixes.
     */
    public native void  initRootFirstTree (int order);


    /**
     * go to next N-gram in tree iteration if possible
     */
    public native boolean   treeNext ();


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgramIterator (long cPointer)
    {
        // Used by subclasses and by JNI to wrap an existing handle. No new native iterator is
        // created, so the traversal state is whatever the handle already holds.
        super(cPointer);
    }
}
