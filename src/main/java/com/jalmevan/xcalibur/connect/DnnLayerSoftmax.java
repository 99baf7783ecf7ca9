/*
 * Layer wrapper with no Java members beyond the linear layer's. Its constructor hands the name,
 * weights and biases to a separate native factory, so whatever sets it apart is in the native
 * object.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnLayerSoftmax
 */
public class DnnLayerSoftmax extends DnnLayerLinear {
    // ------------------------------------------------------
    /**
     * Constructor for class id
     */
    public DnnLayerSoftmax(String layerName, MatrixFloat weights, VectorFloat biases) {
        super(DnnLayerSoftmax_(layerName, weights, biases));
    }

    private static native long DnnLayerSoftmax_(String layerName, MatrixFloat weights, VectorFloat biases);

    // -------------------------------------------------------
    // Protected Constructor
    //
    protected DnnLayerSoftmax(long id) {
        super(id);
    }
}
