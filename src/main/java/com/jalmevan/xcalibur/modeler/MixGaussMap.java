/*
 * Wraps the native Gaussian mixture modeler that the other map classes in this package extend. It
 * exposes sizes, per-Gaussian means, inverse covariances and weights, GaussSelector attachment, a
 * back-off score, name lookup, accumulators and estimation. Nearly all behaviour is native behind
 * the handle passed to ModelerFeature. The Java code adds three things: file-based load and save,
 * the choice of an optimized subclass by the type of a MixtureMap's GaussPool, and an XML
 * Descriptor that loads a map from its href attribute.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixGaussMap extends ModelerFeature {

    public MixGaussMap(ObjectInputStream ois) {
        super(MixGaussMap_(ois));
    }

    public static native long MixGaussMap_(ObjectInputStream ois);

    protected MixGaussMap(long handle) {
        super(handle);
    }

    public native int getDimN();

    public native int getSize();

    @Override
    public native int getModelN();

    public native boolean isTopAll();

    public native void setTopAll(boolean topAll);

    public native int getGaussN();

    public native int getGaussianN(int modelIndex);

    public native int getOffset(int modelIndex);

    public native float getMeanScalar(int gaussIndex, int dimIndex);

    public native VectorFloat getMean(int gaussIndex);

    public native void setMean(int gaussIndex, VectorFloat mean);

    public native VectorFloat getInvCov(int gaussIndex);

    public native float getInvCovScalar(int gaussIndex, int dimIndex);

    public native float getWeight(int gaussIndex);

    public native boolean hasGaussSelector();

    public native GaussSelector getGaussSelector();

    public native void attachGaussSelector(GaussSelector gaussSelector);

    public native void detachGaussSelector();

    public native void setBackOffScore(float backOffScore);

    public native float getBackOffScore();

    @Override
    public native int indexOf(String refId);

    @Override
    public native boolean hasNames();

    @Override
    public native String nameOf(int refIndex);

    public native void setShallAccuVars(boolean x);

    public native void setAccuQuantBitN(int x);

    public native boolean hasAccus();

    public native void createAccus();

    public native void createAccus(int[] sizes);

    public native void wasteAccus();

    public native void clearAccus();

    public native void accu(FeatureFrame frame, int meanFeatureSet, String ivarFeatureSet,
                            double prob);

    @Override
    public native void modelAccu(FeatureFrame frame, int modelIndex, int gaussIndex,
                                 double prob);

    public native void mle(double minCount, double varFloor);

    public native void mapEst(double tau, double minMeanCount, double minVarCount, double minMixCount, double varFloor);

    public native MixtureMap constructTrainingModeler();

    /**
     * Picks the subclass by the runtime type of the GaussPool reached through the MixtureMap's
     * GaussSetMap. GaussPoolRad gives MixGaussRadMap8Linear, GaussPoolDiag gives
     * MixGaussDiagMap8Linear, and GaussPoolFull gives MixGaussFullMap32, which ignores both
     * quantils.
     */
    public static MixGaussMap constructOptimizedModeler(MixtureMap mixtureMap, boolean topAll, float meanQuantil,
                                                        float ivarQuantil) {
        if (mixtureMap == null) {
            throw new IllegalArgumentException("No MixtureMap given");
        }
        GaussSetMap gaussSetMap = mixtureMap.getGaussSetMap();
        GaussPool gaussPool = gaussSetMap.getGaussPool();
        // Optimizing depends on the pool's type, so a missing pool raises an error instead of
        // producing a null result.
        if (gaussPool == null) {
            throw new IllegalArgumentException("No GaussPool attached - can not optimize");
        }

        // This stays null, and null is returned, when the pool matches none of the three checked
        // types.
        MixGaussMap mgMap = null;

        // The three checks are independent ifs rather than an else-if chain, so for a pool class
        // matching more than one type, the later check's result replaces the earlier one.
        if (gaussPool instanceof com.jalmevan.xcalibur.modeler.GaussPoolRad) {
            mgMap = new MixGaussRadMap8Linear(mixtureMap, topAll, meanQuantil, ivarQuantil);
        }
        if (gaussPool instanceof com.jalmevan.xcalibur.modeler.GaussPoolDiag) {
            mgMap = new MixGaussDiagMap8Linear(mixtureMap, topAll, meanQuantil, ivarQuantil);
        }
        if (gaussPool instanceof com.jalmevan.xcalibur.modeler.GaussPoolFull) {
            mgMap = new MixGaussFullMap32(mixtureMap, topAll);
        }
        return mgMap;
    }

    /**
     * The iterator's constructor is protected, so code outside this package and its subclasses
     * obtains iterators only through begin and the two find methods.
     */
    public native MixGaussIterator begin();

    public native MixGaussIterator find(String gaussName);

    public native MixGaussIterator find(int gaussIndex);

    /**
     * The stream is closed in finally, so it is released both after a successful read and when the
     * native constructor throws.
     */
    public static MixGaussMap loadObject(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new MixGaussMap(ois);
        } finally {
            ois.close();
        }
    }

    /**
     * Mirrors loadObject: the native saveObject writes to the stream, and the stream is closed
     * even if writing fails.
     */
    public void saveObject(String fileName) {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            saveObject(oos);
        } finally {
            oos.close();
        }
    }

    public native void saveObject(ObjectOutputStream oos);

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        public Descriptor(String nodeName, Attributes initAttributes, Node parent, Document document) {
            super(nodeName, initAttributes, parent, document);
        }

        @Override
        public Class getType() {
            return MixGaussMap.class;
        }

        /**
         * Subclass descriptors override this with a path that can take a GaussSelector. Here a
         * plain MixGaussMap is loaded from the href file, and backOffScore (default 100) is
         * applied before the object is anchored and its child nodes are built.
         */
        public Object buildObject(boolean isAnchor) throws Throwable {
            String fileName = getAttribute("href", true);
            Log.getInfo().write("<MixGaussMap href=\"" + fileName + "\"/>\n");
            MixGaussMap obj = (MixGaussMap.loadObject(href2fileName(fileName)));
            obj.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
            if (isAnchor) {
                setObject(obj);
            } // Store object as anchor.
            buildNodes(obj, isAnchor);

            return obj;
        }
    }

}
