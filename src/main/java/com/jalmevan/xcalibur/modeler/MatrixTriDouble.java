/*
 * Java handle over a natively stored matrix of doubles with dimension dimN; it is created fresh
 * from a dimension or bound to an existing native handle, and all element access, accumulation and
 * the flat data view run in native code.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;

public class MatrixTriDouble extends RefObject 
{
    public MatrixTriDouble(int dimN) {
        super(MatrixTriDouble_(dimN));
    }
    public static native long MatrixTriDouble_(int dimN);
    protected MatrixTriDouble(long nativeHandle) {
        super(nativeHandle);
    }
    public native int getDimN();

    /**
     *   Returns the verbose mode of this object.
     */
    public native int getVerbosity();

    /**
     *   Sets the verbose mode of this object.
     */
    public native void setVerbosity(int verbose);

    public native void init(double value);

    /**
     * Returns a float although set stores a double, so values read back here come at float
     * precision.
     */
    public native float get(int x, int y);

    public native void set(int x, int y, double value);

    public native void add(MatrixTriDouble src);

    /**
     *  Adds weight*src*src^t to "this".
     */
    public native void accuWeightedOuterProduct(VectorFloat src, float weight);

    public native VectorDouble getDataVector();
}
