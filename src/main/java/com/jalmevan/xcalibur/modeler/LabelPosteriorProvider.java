package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.hmm.Label;
import com.jalmevan.xcalibur.hmm.LabelFilter;

/**
 *  Gets posteriors from model labels.
 */
public class LabelPosteriorProvider extends PosteriorProvider {
    protected LabelPosteriorProvider(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Posteriors are derived from the model labels of the given Label. The native factory builds
     * the object and returns the handle that PosteriorProvider wraps.
     */
    public LabelPosteriorProvider(Label label) {
        super(LabelPosteriorProvider_(label));
    }

    private static native long LabelPosteriorProvider_(Label label);

    /**
     *  Sets the label filter to use.
     */
    public native void setLabelFilter(LabelFilter filter);

    /**
     * Retrieve the model-id for a given path.
     */
    public native int getModelWithPosteriorOne(int pathIdx);

    /**
        * Returns an identifier of the input the posteriors describe.
        */
    public native String getInputName();
}
