/*
 * Layer wrapper whose native object is built from a name, a weight matrix and a bias vector, which
 * getWeights and getBiases return. The ReLU, softmax, tanh and maxout wrappers extend it and take
 * the same arguments.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnLayerLinear
 */
public class DnnLayerLinear extends DnnLayer {
    // ------------------------------------------------------
    /**
     * Constructor for class id
     */
    public DnnLayerLinear(String layerName, MatrixFloat weights, VectorFloat biases) {
        super(DnnLayerLinear_(layerName, weights, biases));
    }

    private static native long DnnLayerLinear_(String layerName, MatrixFloat weights, VectorFloat biases);

    // -------------------------------------------------------
    // Protected Constructor
    //
    protected DnnLayerLinear(long id) {
        // Subclasses pass their own native handle through here.
        super(id);
    }

    // -------------------------------------------------------
    // Native methods
    //
    public native MatrixFloat getWeights();

    public native VectorFloat getBiases();
}
