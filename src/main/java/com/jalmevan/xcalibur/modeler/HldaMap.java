package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.feature.FeatureFrame;

/**
 * Heteroscedastic Linear Discriminant Analysis (HLDA) Transformer class.
 * <p>
 *
 */
public class HldaMap extends ModelerFeature
{

    /**
     * classN and sampleN go to the native constructor together with the mixture model.
     */
    public HldaMap(MixtureMap model, int classN, int sampleN)
    {
        super(HldaMap_(model, classN, sampleN));
    }

    /**
     * Wraps an existing native handle.
     */
    protected HldaMap(long ptr)
    {
        super(ptr);
    }

    static private native long HldaMap_(MixtureMap model, int classN, int sampleN);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for RefObject.



    public native String toString();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Queries.



    public native int getSize();



    public native int getModelN();



    public native int indexOf(String name);



    public native boolean hasNames();



    public native String nameOf(int index);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Accu management.



    /**
     * This method is used to associate a transform with a Gaussian stc. The method
     * is used during an initial sufficient statistics mode. If a stc is used for
     * which there is no transform, none is generated.
     *
     * @param stcName stc acronym to be added.
     * @return the index of the stc.
     */
    public native int put(String stcName);




    /**
     * Explicitly map a known state index to an HLDA transform. If there is
     * no transform for state, then transform index is removed from lookup.
     *
     * @param stateIndex the state index to be associated.
     * @param stcName the stc whose transform it is associated with.
     * @return int. previous transform, if there was one, otherwise the first reserved index.
     */
    public native int map(int stateIndex, String stcName);



    /**
     * Explicitly map a known state index to an HLDA transform. If there is
     * no transform for state, then transform index is removed from lookup.
     *
     * @param stateIndex the state index to be associated.
     * @param stcIndex the transform index it is associated with.
     * @return int. previous transform, if there was one, otherwise the first reserved index.
     */
    public native int map(int stateIndex, int stcIndex);



    /**
     * Returns the index of an stc in the accu store.
     *
     * @param stcName name of the stc to be checked.
     * @return the index of the stc in the accu store.
     */
    public native int getIndex(String stcName);



    public native void clearAccus();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // HLDA transform estimation.



    public native void computeW();



    public native double computeG();



    public native void computeTransform();



    public native void updateModel();



    public native MatrixFloat getHldaMatrix();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Accessors.



    public native VectorDouble getCountVector(String stcName);



    /**
     * stcIndex is an index as returned by put or getIndex. The name overload takes the stc name
     * instead.
     */
    public native VectorDouble getCountVector(int stcIndex);



    public native void setTransformInitMode(String hldaG);



    public native String getTransformInitMode();



    public native void setMaxIterN(int maxIterN);



    public native int getMaxIterN();



    public native void setTau(double tau);



    public native double getTau();



    /**
     * This limit is set separately from maxIterN.
     */
    public native void setMaxTransfromIterN(int maxTransfromIterN);



    public native int getMaxTransfromIterN();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Operations.



    public native void scaleAccuSet(String stcName, double scale);



    /**
     * stcIndex is an index as returned by put or getIndex. The name overload above takes the stc
     * name instead.
     */
    public native void scaleAccuSet(int stcIndex, double scale);




    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Serialization.



    public native void saveAccus(ObjectOutputStream os);



    /**
     * Opens, writes and closes the file. The stream overload leaves the stream open for the
     * caller.
     */
    public void saveAccus(String outName)
    {
        ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(outName));
        try {
            saveAccus(os);
        } finally {
            os.close();
        }
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Deserialization.



    public native void loadAccus(ObjectInputStream is);



    public void loadAccus(String inpName)
    {
        // The file is closed once loadAccus has read the accumulators from it.
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(inpName));
        try {
            loadAccus(is);
        } finally {
            is.close();
        }
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for ModelerFeature.



    public native void modelAccu(FeatureFrame frame, int timeIndex, int gaussN, double specWeight);



    public native void accuPatterns(ExtractorIterator inp, String stcName, double specWeight);

}

/*
 * Local Variables:
 * mode:java
 * c-basic-offset:4
 * End:
 */
