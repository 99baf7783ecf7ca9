package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.word.Vocab;

/** Simple Maxent feature set of an (arbitrary order) N-gram model.
 *
 * @ingroup LM
 */
public class MaxEntFeatureSetNgramSimple extends MaxEntFeatureSet {

// ******** Native wrappers ********


    public MaxEntFeatureSetNgramSimple(Vocab contextVoc, int N, int cutoff, boolean isTiedParams)
    {
        // cutoff here is a single value. setCutoff(order, c) adjusts it per order afterwards.
        super(MaxEntFeatureSetNgramSimple_(contextVoc, N, cutoff, isTiedParams));
    }

    public MaxEntFeatureSetNgramSimple(Vocab contextVoc, int N, int cutoff)
    {
        // Shorthand that always passes isTiedParams as true.
        super(MaxEntFeatureSetNgramSimple_(contextVoc, N, cutoff, true));
    }


    protected MaxEntFeatureSetNgramSimple (long cPointer)
    {
        super(cPointer);
    }


    /**
     * explicit constructor with vocab, order and mincount cutoff
     */
    private native static long MaxEntFeatureSetNgramSimple_(Vocab contextVoc, int N, int cutoff, boolean isTiedParams);


    /**
     * set N-gram order cutoff
     */
    public native void setCutoff(int order, int c);


    /**
     * get N-gram order cutoff
     */
    public native int getCutoff(int order);
}
