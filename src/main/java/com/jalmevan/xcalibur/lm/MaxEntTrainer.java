package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

/** abstract base class for Maxent model optimization.
 *
 * @ingroup LM
 */
public abstract class MaxEntTrainer extends RefObject {

// ******** Native wrappers ********


    protected MaxEntTrainer (long cPointer)
    {
        // Abstract base; concrete trainers create the native object. The train overloads differ
        // only in whether a prior counts stream and a tablePartition flag are given.
        super(cPointer);
    }


    /**
     * get trained model
     */
    public native MaxEntModel getModel();


    /**
     * reset the trainer
     */
    public native void reset();


    /**
     * train the model on the given counts (optionally with held-out counts)
     */
    public native void train(BinaryCountsStream dCounts);
    public native void train(BinaryCountsStream dCounts, boolean tablePartition);
    public native void train(BinaryCountsStream dCounts, BinaryCountsStream gaussPrior);
    public native void train(BinaryCountsStream dCounts, BinaryCountsStream gaussPrior, boolean tablePartition);

}
