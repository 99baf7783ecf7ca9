package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Accumulates per-class statistics for linear discriminant analysis.
 */
public class LdaClassMap extends ModelerFeature {
    /**
     *  Creates a LdaClassMap with a given number of classes for model labels of another
     *  given feature.
     */
    public LdaClassMap(ModelerFeature label, int classN) {
        // label is the feature whose model labels are grouped into classN classes. Classes are
        // added with put(), and models are assigned to them with map().
        super(LdaClassMap_(label, classN));
    }

    private static native long LdaClassMap_(ModelerFeature label, int classN);
    protected LdaClassMap(long nativeHandle) {
        super(nativeHandle);
    }

    @Override
    public native String toString();

    public native int getSize();

    @Override
    public native int getModelN();

    @Override
    public native int indexOf(String className);

    @Override
    public native boolean hasNames();

    @Override
    public native String nameOf(int classIdx);

    /**
     *  Puts a class name to the map and returns its index.
     */
    public native int put(String className);

    /**
     *  Maps a model to a class given by name.
     */
    public native int map(int modelIdx, String pseudoModelIdx);

    /**
     *  Maps a model to a class given by index.
     */
    public native int map(int modelIdx, int pseudoModelIdx);

    public native int getIndex(String className);

    /**
     * Clears all data accumulators.
     */
    public native void clearAccus();

    public native void saveAccus(ObjectOutputStream os);

    /**
     * Writes the accumulators to the named file through the stream overload, then closes the
     * stream. loadAccus(String) reads a file written this way.
     */
    public void saveAccus(String fname) {
        ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fname));
        try {
            saveAccus(os);
        } finally {
            os.close();
        }
    }

    public native void loadAccus(ObjectInputStream is);

    /**
     * Loads accumulators from a file written by saveAccus(String). The stream is closed once the
     * stream overload returns.
     */
    public void loadAccus(String fname) {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(fname));
        try {
            loadAccus(is);
        } finally {
            is.close();
        }
    }

    /**
     * Accumulates one frame of feature data from the FeatureFrame "frame"
     * with the given weight.
     */
    @Override
    public native void modelAccu(FeatureFrame frame, int label_from, int label_to, double weight);

    /**
     *   Computes the LDA matrix from the accumulators.
     */
    public native MatrixFloat lda();

    /**
     * XML descriptor whose getType() reports LdaClassMap. getType() is final, so subclasses of
     * this descriptor cannot report another type.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String name, Attributes atts, Node node, Document doc) {
            super(name, atts, node, doc);
        }

        @Override
        public final Class getType() {
            return LdaClassMap.class;
        }
        public Object buildObject(ModelerFeature label, boolean shallStore) throws Throwable 
		{
			throw new Exception("LdaClassMap.buildObject");
        }
    }
}
