package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.word.Vocab;

/** Feature set for a classifier that predicts a label from a vector of discrete features,
 * ie target y from context x.
 *
 * @ingroup LM
 */
public class MaxEntFeatureSetClf extends MaxEntFeatureSet {

// ******** Native wrappers ********


    /**
     * constructor with context and target vocabularies
     */
    private native static long MaxEntFeatureSetClf_(Vocab contextVoc, Vocab targetVoc, int minContexts, int minTargets, int cutoff);
    /**
     * Context and target vocabularies are separate. minContexts, minTargets and cutoff go to the
     * native constructor, and cutoff can be changed later with setCutoff.
     */
    public MaxEntFeatureSetClf(Vocab contextVoc, Vocab targetVoc, int minContexts, int minTargets, int cutoff)
    {
        super(MaxEntFeatureSetClf_(contextVoc, targetVoc, minContexts, minTargets, cutoff));
    }


    protected MaxEntFeatureSetClf (long cPointer)
    {
        // Wraps an existing handle without creating a new feature set.
        super(cPointer);
    }


    /**
     * set cutoff
     */
    public native void setCutoff(int cutoff);


    /**
     * get cutoff
     */
    public native int getCutoff();

}
