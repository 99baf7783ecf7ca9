/*
 * Wraps one native network layer. The public constructor asks native code for a layer handle made
 * from a name, while subclasses pass in handles from their own native factories through the
 * protected constructor.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnLayer
 */
public class DnnLayer extends RefObject {
    // ------------------------------------------------------
    /**
     * Constructor for class id. This is called internally
     */
    public DnnLayer(String layerName) {
        super(DnnLayer_(layerName));
    }

    private static native long DnnLayer_(String layerName);

    // -------------------------------------------------------
    // Protected Constructor
    //
    protected DnnLayer(long id) {
        super(id);
    }

    // -------------------------------------------------------
    // Native methods
    //

    public native String getName();

    public native int getInputDim();

    public native int getOutputDim();

    /**
     * computeOutput accepts either a single input vector or a matrix of inputs, and returns the
     * same container type as its input.
     */
    public native VectorFloat computeOutput(VectorFloat input);

    public native MatrixFloat computeOutput(MatrixFloat input);
}
