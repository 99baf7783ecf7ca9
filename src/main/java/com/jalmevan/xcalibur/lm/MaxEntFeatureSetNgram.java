package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.word.Vocab;

/** Maxent feature set for a full N-gram LM with mincount cutoffs per order.
 *
 * Features correspond to pairs of a context and a target word,
 * taken from the N-gram table.
 *
 * @ingroup LM
 */
public class MaxEntFeatureSetNgram extends MaxEntFeatureSet {

// ******** Native wrappers ********


    /**
     * constructor with vocabulary and order
     */
    private native static long MaxEntFeatureSetNgram_(Vocab contextVoc, int minOrder);
    /**
     * Cutoffs are set per order afterwards with setCutoff(order, c). The feature structure is
     * filled later by initModelStructure from counts.
     */
    public MaxEntFeatureSetNgram(Vocab contextVoc, int minOrder)
    {
        super(MaxEntFeatureSetNgram_(contextVoc, minOrder));
    }


    protected MaxEntFeatureSetNgram (long cPointer)
    {
        super(cPointer);
    }


    /**
     * set mincount cutoff for given order
     */
    public native void setCutoff(int order, int c);


    /**
     * get mincount cutoff for given order
     */
    public native int getCutoff(int order);


    /**
     * Set up the N-gram feature structure from the given counts.
     */
    public native void initModelStructure(BinaryCountsStream sbci);


}
