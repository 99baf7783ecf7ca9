/*
 * Layer wrapper that adds no Java members to the linear layer. It differs only in calling its own
 * native factory with the same name, weights and biases, so its behaviour lives in the native
 * object.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnLayerRelu
 */
public class DnnLayerRelu extends DnnLayerLinear {
    // ------------------------------------------------------
    /**
     * Constructor for class id
     */
    public DnnLayerRelu(String layerName, MatrixFloat weights, VectorFloat biases) {
        super(DnnLayerRelu_(layerName, weights, biases));
    }

    private static native long DnnLayerRelu_(String layerName, MatrixFloat weights, VectorFloat biases);

    // -------------------------------------------------------
    // Protected Constructor
    //
    protected DnnLayerRelu(long id) {
        super(id);
    }
}
