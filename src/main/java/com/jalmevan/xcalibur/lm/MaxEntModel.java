package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Maxent model that predicts a distribution over a target vocabulary
 * from discrete context vectors.
 *
 * @ingroup LM
 */
public class MaxEntModel extends RefObject {

// ******** Native wrappers ********


    public MaxEntModel(Vocab vocab)
    {
        // Uses the same vocabulary for context and target.
        super(MaxEntModel_(vocab, vocab));
    }


    /**
     * constructor with context and target vocabularies
     */
    public MaxEntModel(Vocab contextVoc, Vocab targetVoc)
    {
        super(MaxEntModel_(contextVoc, targetVoc));
    }


    /**
     * constructor that reads the model from object file stream <code>ffile</code>
     */
    public MaxEntModel(ObjectInputStream ffile, Vocab contextVoc, Vocab targetVoc)
    {
        // The vocabularies are passed so the model read from ffile uses the caller's words for
        // context and target.
        super(MaxEntModel_(ffile, contextVoc, targetVoc));
    }


    protected MaxEntModel (long cPointer)
    {
        super(cPointer);
    }


    private native static long MaxEntModel_(Vocab contextVoc, Vocab targetVoc);

    private native static long MaxEntModel_(ObjectInputStream ffile, Vocab contextVoc, Vocab targetVoc);


    /**
     * get context vocab
     */
    public native Vocab getContextVocab();


    /**
     * get target vocab
     */
    public native Vocab getTargetVocab();


    /**
     * add a feature set to the model
     */
    public native void addFeatureSet(MaxEntFeatureSet f);


    /**
     * get number of feature sets in maxent model
     */
    public native int getNumFeatureSets();


    /**
     * get feature set
     */
    public native MaxEntFeatureSet getFeatureSet(int setId);


    /**
     * set prior distribution of the model
     */
    public native void setPriorDistribution(PriorDistribution distrib);


    /**
     * get prior distribution of the model
     */
    public native PriorDistribution getPriorDistribution();


    /**
     * whether a prior distribution is set
     */
    public native boolean hasPriorDistribution();


    /**
     * remove the prior distribution
     */
    public native void removePriorDistribution();


    /**
     * Computes the log posterior distribution over targets for the given context
     */
    public native float[] computeLogPosteriors(int[] wrds);


    /**
     * Computes the posterior distribution over targets for the given context
     */
    public native float[] computePosteriors(int[] wrds);


    /**
     * Evaluate the model on the given counts.
     */
    public native double evaluate(BinaryCountsStream sbci, boolean probsInLog);


    /**
     * store a model in objectfile format
     */
    public native void saveObject(ObjectOutputStream ffile);
    public void saveObject(String filename) {
        // Opens the file, writes the model and closes the stream before returning.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename));
        try {
            saveObject(out);
        } finally {
            out.close();
        }
    }


    /**
     * read a model from objectfile format
     */
    public static MaxEntModel loadObject(String filename, Vocab contextVoc, Vocab targetVoc)
    {
        // Counterpart to saveObject(String). The stream is closed once the constructor has read
        // the model.
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(filename));
        MaxEntModel M;
        try {
            M = new MaxEntModel(in,contextVoc,targetVoc);
        } finally {
            in.close();
        }
        return M;
    }

}
