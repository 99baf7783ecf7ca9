/*
 * Layer wrapper that adds nothing in Java to the linear layer. It only routes the name, weights
 * and biases to its own native factory, so its distinct behaviour is native.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnLayerTanh
 */
public class DnnLayerTanh extends DnnLayerLinear {
    // ------------------------------------------------------
    /**
     * Constructor for class id
     */
    public DnnLayerTanh(String layerName, MatrixFloat weights, VectorFloat biases) {
        super(DnnLayerTanh_(layerName, weights, biases));
    }

    private static native long DnnLayerTanh_(String layerName, MatrixFloat weights, VectorFloat biases);

    // -------------------------------------------------------
    // Protected Constructor
    //
    protected DnnLayerTanh(long id) {
        super(id);
    }
}
