/*
 * Wraps a natively implemented two-layer classifier as a handle. The constructor asks the native
 * side for an object sized by inputN and hiddenN and passes the returned pointer to RefObject. The
 * weight setters, eval and both saveObject methods then act on that native object.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;

public class BinaryClassifier extends RefObject {

    static public native long BinaryClassifier_(int inputN, int hiddenN);
    public BinaryClassifier(int inputN, int hiddenN) {
        super(BinaryClassifier_(inputN, hiddenN));
    }
    protected BinaryClassifier(long voidPtr) {
        super(voidPtr);
    }

    public native void setSecondLayerWeights(VectorFloat weights);

    public native void setFirstLayerWeights(MatrixFloat weights);

    public native float eval(VectorFloat observation);

    public native void saveObject(ObjectOutputStream stream);

    // saves this classifier to the named file
    public void saveObject(String filename) {
        ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(filename));
        // Closing in the finally block makes sure the file stream is closed even when the native
        // save throws.
        try {
            saveObject(stream);
        } finally {
            stream.close();
        }
    }
}
