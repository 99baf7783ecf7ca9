package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/** Abstract base class for sets of Maxent features (n-gram features, etc.).
 *
 * Features in Maxent represent a pair of context and target.
 * Each feature has an id and a weight; the set also holds the accumulators
 * needed to train the weights.
 *
 * @ingroup LM
 */
public abstract class MaxEntFeatureSet extends RefObject {

// ******** Native wrappers ********


    protected MaxEntFeatureSet (long cPointer)
    {
        // Abstract base. Subclasses create the native feature set and pass its handle here.
        super(cPointer);
    }


    /**
     * allocate the next free feature id and return it
     */
    public native int  addFeature();


    /**
     * get number of features in set
     */
    public native int getSize();


    /**
     * get context and target vocabularies of this feature set
     */
    public native Vocab getContextVocab();
    /**
     * The target vocabulary can differ from the context vocabulary, as in MaxEntFeatureSetClf,
     * which is built from two vocabularies.
     */
    public native Vocab getTargetVocab();


    /**
     * get weight for a particular feature
     */
    public native float getWeight(int feature);


    /**
     * set weight for a particular feature
     */
    public native void setWeight(int feature, float weight);


    /**
     * reinitialize feature weights
     */
    public native void resetWeights();


// ******** Feature activation ********


    /**
     * get estimate of max number of features activated by computeActivations()
     */
    public native int getMaxNumActiveFeatures();


    /**
     * Find out which features are active for the given context + target pair,
     * and what the activation is for them.
     */
    public native void computeActivations(int[] wrds, int target);


    /**
     * get activation of one feature based on context + target computed by computeActivations()
     */
    public native float getActivation(int fi);


    /**
     * get list of indices with nonzero feature activation for last computeActivations() call
     */
    public native int[] getNonZeroActivationIndices();

    /**
     * Reset activation accumulator.
     */
    public native void resetActivations();


// ******** Accumulators ********


    /**
     * allocate accumulator arrays
     */
    public native void createAccus();


    /**
     * reset accumulators
     */
    public native void clearAccus();
    /**
     * This overload selects whether weights are cleared together with the accumulators. The
     * no-argument form leaves that choice to the native side.
     */
    public native void clearAccus(boolean withWeights);


    /**
     * whether accumulators are allocated
     */
    public native boolean hasAccus();


    /**
     * deallocate accumulator arrays
     */
    public native void deleteAccus();


    /**
     * Accumulate observation counts.
     */
    public native void accuObs(int[] wrds, int target, double count);


    /**
     * Finalize the accumulated observations.
     */
    public native void finalizeObs();


    /**
     * Accumulate expected counts from the given posteriors.
     */
    public native void accuExp(float[] posteriors, int[] wrds, double count);

}
