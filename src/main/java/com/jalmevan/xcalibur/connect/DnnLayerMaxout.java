/*
 * Extends the linear layer wrapper with a pool size. The native factory receives the name,
 * weights, biases and poolSize, and getPoolSize asks the native object for it.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnLayerMaxout
 */
public class DnnLayerMaxout extends DnnLayerLinear {
    // ------------------------------------------------------
    /**
     * Constructor for class id
     */
    public DnnLayerMaxout(String layerName, MatrixFloat weights, VectorFloat biases, int poolSize) {
        // The native handle is created inside the super call argument, because Java allows no
        // statement before super.
        super(DnnLayerMaxout_(layerName, weights, biases, poolSize));
    }

    private static native long DnnLayerMaxout_(String layerName, MatrixFloat weights, VectorFloat biases, int poolSize);

    // -------------------------------------------------------
    // Protected Constructor
    //
    protected DnnLayerMaxout(long id) {
        super(id);
    }

    public native int getPoolSize();
}
