package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Set of GaussMixtures used for Bayesian Classification, mapped by name.
 * <p>
 *
 */
public class GaussSetMap extends RefObject
{

    /**
     * Every constructor goes through one native factory and passes null for whichever of pool,
     * accus and stcMap is not supplied.
     */
    public GaussSetMap(GaussPool pool)
    {
        super(GaussSetMap_(pool, null, null));
    }



    public GaussSetMap(GaussAccuPool accus)
    {
        super(GaussSetMap_(null, accus, null));
    }



    public GaussSetMap(GaussPool pool, GaussAccuPool accus)
    {
        super(GaussSetMap_(pool, accus, null));
    }



    public GaussSetMap(GaussPool pool, StcMap stcMap)
    {
        super(GaussSetMap_(pool, null, stcMap));
    }



    public GaussSetMap(GaussAccuPool accus, StcMap stcMap)
    {
        super(GaussSetMap_(null, accus, stcMap));
    }



    public GaussSetMap(GaussPool pool, GaussAccuPool accus, StcMap stcMap)
    {
        super(GaussSetMap_(pool, accus, stcMap));
    }



    /**
     * Null arguments mark absent components. Every public constructor supplies at least one of
     * pool and accus.
     */
    static private native long GaussSetMap_(GaussPool pool, GaussAccuPool accus, StcMap stcMap);



    /**
     * Wraps an existing native handle.
     */
    protected GaussSetMap(long ptr)
    {
        super(ptr);
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Cloning.



    public native GaussSetMap copy();



    public native void copyModel(String name, GaussSetMap src);



    public native void copyModel(int index, GaussSetMap src);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for RefObject.



    public native String toString();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Queries.



    public native int getSize();



    public native int getMaxSize();



    public native int getNull();



    public native boolean isNull(int index);



    public native void ensureCapacity(int maxSize);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Accessors.



    public native void setGaussPool(GaussPool pool);



    public native void setGaussAccuPool(GaussAccuPool accus);



    public native boolean hasGaussPool();



    public native GaussPool getGaussPool();



    public native boolean hasGaussAccuPool();



    public native GaussAccuPool getGaussAccuPool();



    public native int addModel(GaussSetMap model, int stcIndex);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Accessors for StcMap.



    public native boolean hasStcMap();



    public native StcMap getStcMap();



    public native int assignStc(String model, String inpName);



    public native boolean getAccuStc();



    public native void setAccuStc(boolean accuStc);



    public native void attachStcMap(StcMap stcMap);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Model management.



    public native int put(String name, int gaussN, String stcName, int offset);



    public native int put(String name, int gaussN, String stcName);



    public native int put(String name, int gaussN, int offset);



    public native int put(String name, int gaussN);



    public native int getIndex(String name);



    public native void removeAllElements();



    public native VectorFloat getMean(String name, int dim);



    public native VectorFloat getMean(int index, int dim);



    public native void setMean(VectorFloat v, String name, int dim);



    public native void setMean(VectorFloat v, int index, int dim);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Parameter estimation methods.



    /**
     * Achieves model initialization by k-means clustering. Seeds models with values from a MatrixFloat.
     * Initial mean/ivar are updated.
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     * @return the distortion.
     */
    public float kmeans(MatrixFloat ds, String name, int index)
    {
        // initialize defaults to true, so the model's mean and ivar are updated from the
        // clustering result.
        return kmeans(ds, name, index, true);
    }



    /**
     * Achieves model initialization by k-means clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     * @param initialize if true, update with initial mean/ivar (default is true).
     * @return the distortion.
     */
    public native float kmeans(MatrixFloat ds, String name, int index, boolean initialize);



    /**
     * Achieves model initialization by k-means clustering. Seeds models with values from a MatrixFloat.
     * Initial mean/ivar are updated.
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     * @return the distortion.
     */
    public float kmeans(MatrixFloat ds, int index, int k)
    {
        // initialize defaults to true, as in the name overload.
        return kmeans(ds, index, k, true);
    }



    /**
     * Achieves model initialization by k-means clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     * @param initialize if true, update with initial mean/ivar (default is true).
     * @return the distortion.
     */
    public native float kmeans(MatrixFloat ds, int index, int k, boolean initialize);



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @return the distortion.
     */
    public float neuralGas(MatrixFloat ds, int index, int iter3N)
    {
        // Defaults: epsilon starts at 1.0 and ends at 0.1, initialize is true, and the first
        // dimension is 0.
        return neuralGas(ds, index, iter3N, 1.0, 0.1, true, 0);
    }



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @param epsilonStart the starting value for epsilon.
     * @param epsilonEnd the ending value for epsilon.
     * @return the distortion.
     */
    public float neuralGas(MatrixFloat ds, int index, int iter3N, double epsilonStart, double epsilonEnd)
    {
        // Keeps the caller's epsilon range. initialize defaults to true and first to 0.
        return neuralGas(ds, index, iter3N, epsilonStart, epsilonEnd, true, 0);
    }



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @param epsilonStart the starting value for epsilon.
     * @param epsilonEnd the ending value for epsilon.
     * @param initialize if true, update with initial mean/ivar (default is <i>true</i>).
     * @return the distortion.
     */
    public float neuralGas(MatrixFloat ds, int index, int iter3N, double epsilonStart, double epsilonEnd, boolean initialize)
    {
        // Only first is defaulted here, to 0.
        return neuralGas(ds, index, iter3N, epsilonStart, epsilonEnd, initialize, 0);
    }



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @param epsilonStart the starting value for epsilon.
     * @param epsilonEnd the ending value for epsilon.
     * @param initialize if true, update with initial mean/ivar (default is <i>true</i>).
     * @param first dimension to start with (default is <i>0</i>).
     * @return the distortion.
     */
    public native float neuralGas(MatrixFloat ds, int index, int iter3N, double epsilonStart, double epsilonEnd, boolean initialize, int first);



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @return the distortion.
     */
    public float neuralGas(MatrixFloat ds, String name, int iter3N)
    {
        // Same defaults as the index overload: 1.0, 0.1, true and 0.
        return neuralGas(ds, name, iter3N, 1.0, 0.1, true, 0);
    }



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @param epsilonStart the starting value for epsilon.
     * @param epsilonEnd the ending value for epsilon.
     * @return the distortion.
     */
    public float neuralGas(MatrixFloat ds, String name, int iter3N, double epsilonStart, double epsilonEnd)
    {
        return neuralGas(ds, name, iter3N, epsilonStart, epsilonEnd, true, 0);
    }



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @param epsilonStart the starting value for epsilon.
     * @param epsilonEnd the ending value for epsilon.
     * @param initialize if true, update with initial mean/ivar (default is <i>true</i>).
     * @return the distortion.
     */
    public float neuralGas(MatrixFloat ds, String name, int iter3N, double epsilonStart, double epsilonEnd, boolean initialize)
    {
        return neuralGas(ds, name, iter3N, epsilonStart, epsilonEnd, initialize, 0);
    }



    /**
     * Achieves model initialization by neural gas clustering. Seeds models with values from a MatrixFloat.
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     * @param iter3N the maximum number of training steps.
     * @param epsilonStart the starting value for epsilon.
     * @param epsilonEnd the ending value for epsilon.
     * @param initialize if true, update with initial mean/ivar (default is <i>true</i>).
     * @param first dimension to start with (default is <i>0</i>).
     * @return the distortion.
     */
    public native float neuralGas(MatrixFloat ds, String name, int iter3N, double epsilonStart, double epsilonEnd, boolean initialize, int first);



    /**
     * The ExtractorIterator variant has no defaulting wrappers, so every argument must be given.
     */
    public native float neuralGas(ExtractorIterator xi, String name, int iter3N, double epsilonStart, double epsilonEnd, boolean initialize, int first);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Accumulator methods.



    /**
     * Initialize the Gaussian parameters with values in training data given by the matrix.
     *
     * @param ds the data source.
     * @param name the name of the model to be initialized.
     */
    public native void rgsInit(MatrixFloat ds, String name);



    /**
     * Initialize the Gaussian parameters with values in training data given by the matrix.
     *
     * @param ds the data source.
     * @param index the index of the model to be initialized.
     */
    public native void rgsInit(MatrixFloat ds, int index);



    /**
     * Create the accumulator pool for estimation of parameters.
     */
    public native void createAccus();



    /**
     * Create the accumulator pool for estimation of parameters.
     */
    public native void createAccusForDT(boolean dynaModel);



    /**
     * Destroy the accumulator pool.
     */
    public native void wasteAccus();



    public native void clearAccus();



    public native void clearAccusModel(String gaussian);



    /**
     * Defaults the floor mass to 6.0, matching GaussPoolRad's accumulator constructor.
     */
    public void mle()
    {
        mle(6.0);
    }



    public native void mle(double floorMass);



    public native void mle(double floorMass, double ivarFloor);



    public native void mleModel(String gaussian, double floorMass, double ivarFloor);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // EBW parameter update.



    /**
     * Update the parameters using extended Baum-Welch. This is used for discriminative
     * training.
     *
     * @param kmeansMass the training mass threshold for performing a k-means rather EBW update.
     * @param varScale determines the overall Gaussian radius for kmeans update.
     * @param D the number of standard deviation ranges for acceptable training mass.
     */
    public native void ebwEst(double kmeansMass, double ebwWeight, double varScale, double D);



    /**
     * Update the parameters using extended Baum-Welch. This is used for discriminative
     * training.
     *
     * @param gaussPool the GaussPool which generated this update.
     * @param kmeansMass the training mass threshold for performing a k-means rather EBW update.
     * @param varScale determines the overall Gaussian radius for kmeans update.
     * @param D the number of standard deviation ranges for acceptable training mass.
     */
    public native void ebwEst(double kmeansMass, double ebwWeight, double varScale, double D, GaussPool gaussPool);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // MAP parameter update.



    /**
     * This performs MAP estimation of mean and variance. <i>M</i> is int uniform Minimum, <i>V</i> is int uniform Variance,
     * <i>rho</i> and <i>nu</i> are the prior weights for mean and variance. For the mean, it can
     * be assumed that (<i>rho x M</i>) is the uniform minimum mass and that <i>rho</i> is the weighting
     * applied prior to addition to the real data statistics. For the variance, it can be assumed
     * that (<i>nu x V</i>) is the mass corresponding to uniform variance, and that <i>nu</i> is the weighting applied
     *  to this mass prior to addition to the actual data statistics.
     *
     * @param M minimum mean input value.
     * @param V maximum variance input value.
     * @param rho the mean prior weight.
     * @param nu the variance prior weight.
     */
    public native void mapEst(double M, double V, double rho, double nu);



    /**
     * This performs MAP estimation of mean and variance. <i>M</i> is int uniform Minimum, <i>V</i> is int uniform Variance,
     * <i>rho</i> and <i>nu</i> are the prior weights for mean and variance. For the mean, it can
     * be assumed that (<i>rho x M</i>) is the uniform minimum mass and that <i>rho</i> is the weighting
     * applied prior to addition to the real data statistics. For the variance, it can be assumed
     * that (<i>nu x V</i>) is the mass corresponding to uniform variance, and that <i>nu</i> is the weighting applied
     *  to this mass prior to addition to the actual data statistics.
     *
     * @param gaussName limit MAP estimation to the given mixture.
     * @param M minimum mean input value.
     * @param V maximum variance input value.
     * @param rho the mean prior weight.
     * @param nu the variance prior weight.
     */
    public native void mapEstModel(String gaussName, double M, double V, double rho, double nu);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Iterator handling.



    public native GaussSetIterator begin();



    public native GaussSetIterator find(String name);



    public native GaussSetIterator find(int index);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Serialization methods.



    public native void load(ObjectInputStream is);



    public native void save(ObjectOutputStream os);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Deserialization.



    static public GaussSetMap loadObject(String inpName, GaussPool pool)
    {
        // All of these loaders funnel into the four-argument form and pass null for components not
        // supplied.
        return loadObject(inpName, pool, null, null);
    }



    static public GaussSetMap loadObject(String inpName, GaussAccuPool accus)
    {
        return loadObject(inpName, null, accus, null);
    }



    static public GaussSetMap loadObject(String inpName, GaussPool pool, GaussAccuPool accus)
    {
        return loadObject(inpName, pool, accus, null);
    }



    static public GaussSetMap loadObject(String inpName, GaussPool pool, StcMap stcMap)
    {
        return loadObject(inpName, pool, null, stcMap);
    }



    static public GaussSetMap loadObject(String inpName, GaussAccuPool accus, StcMap stcMap)
    {
        return loadObject(inpName, null, accus, stcMap);
    }



    static public GaussSetMap loadObject(String inpName, GaussPool pool, GaussAccuPool accus, StcMap stcMap)
    {
        ObjectInputStream inpStr = new ObjectInputStream(new FileInputStream(inpName));
        // The native map is created with its pool, accumulators and stc map first. load then fills
        // that existing object from the stream.
        GaussSetMap obj = new GaussSetMap(pool, accus, stcMap);
        try {
            obj.load(inpStr);
        } finally {
            // The stream is closed once load has consumed it or failed.
            inpStr.close();
        }

        return obj;
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Serialization.



    public void saveObject(String outName)
    {
        // Opens, writes and closes the file. The stream overload below leaves closing to the
        // caller.
        ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(outName));
        try {
            save(os);
        } finally {
            os.close();
        }
    }



    public void saveObject(ObjectOutputStream os)
    {
        save(os);
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Descriptor for GaussSetMap.



    static public class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor(String tag, Attributes as, Node parent, Document document)
        {
            super(tag, as, parent, document);
        }



        public final Class getType()
        {
            return GaussSetMap.class;
        }



        /**
         * Called for each child descriptor. Only GaussSet children are appended, and for that cast
         * the parent must be a GaussSetMap. Objects built by other children are returned
         * untouched.
         */
        public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor pd, Object parent, boolean build)
                throws Throwable
        {
            com.jalmevan.xcalibur.xml.Descriptor d = pd;

            Object obj = d.getObject(build);

            // A child that built nothing is skipped.
            if (obj != null)
                if (d instanceof GaussSet.Descriptor)
                    ((GaussSet) obj).appendTo((GaussSetMap) parent);

            // When building, the consumed child is removed from the tree.
            if (build)
                removeChild(d);

            return obj;
        }



        public Object buildObject(GaussPool model, boolean build)
                throws Throwable
        {
            GaussSetMap obj = null;

            String href = getAttribute("href");

            // With an href the map is loaded from file and bound to the given pool. Otherwise an
            // empty map is bound to it. The other overloads follow the same pattern.
            if (href != null) {
                Log.getInfo().write("<GaussSetMap href=\"" + href + "\"/>\n");
                obj = GaussSetMap.loadObject(href2fileName(href), model);
            }
            else
                obj = new GaussSetMap(model);

            if (build)
                setObject(obj);

            // Children are always walked with build false, whatever the caller passed, unlike the
            // pool descriptors, which forward build.
            buildNodes(obj, false);

            return obj;
        }



        public Object buildObject(GaussAccuPool accus, boolean build)
                throws Throwable
        {
            GaussSetMap obj = null;

            String href = getAttribute("href");

            if (href != null) {
                Log.getInfo().write("<GaussSetMap href=\"" + href + "\"/>\n");
                obj = GaussSetMap.loadObject(href2fileName(href), accus);
            }
            else
                obj = new GaussSetMap(accus);

            if (build)
                setObject(obj);

            buildNodes(obj, false);

            return obj;
        }



        public Object buildObject(GaussPool model, StcMap stcMap, boolean build)
                throws Throwable
        {
            GaussSetMap obj = null;

            String href = getAttribute("href");

            if (href != null) {
                Log.getInfo().write("<GaussSetMap href=\"" + href + "\"/>\n");
                obj = GaussSetMap.loadObject(href2fileName(href), model, stcMap);
            }
            else
                obj = new GaussSetMap(model, stcMap);

            if (build)
                setObject(obj);

            buildNodes(obj, false);

            return obj;
        }



        public Object buildObject(GaussAccuPool accus, StcMap stcMap, boolean build)
                throws Throwable
        {
            GaussSetMap obj = null;

            String href = getAttribute("href");

            if (href != null) {
                Log.getInfo().write("<GaussSetMap href=\"" + href + "\"/>\n");
                obj = GaussSetMap.loadObject(href2fileName(href), accus, stcMap);
            }
            else
                obj = new GaussSetMap(accus, stcMap);

            if (build)
                setObject(obj);

            buildNodes(obj, false);

            return obj;
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Class for GaussSet.



    static public class GaussSet
    {
        /**
         * Holds one entry's parameters until appendTo puts them into a map.
         */
        GaussSet(String name, int gaussN, String stcName, int offset)
        {
            this.name = name;
            this.gaussN = gaussN;
            this.stcName = stcName;
            this.offset = offset;
        }



        GaussSet(String name, int gaussN, int offset)
        {
            this.name = name;
            this.gaussN = gaussN;
            // An absent stcName is stored as "" rather than null.
            this.stcName = "";
            this.offset = offset;
        }



        GaussSet(String name, int gaussN, String stcName)
        {
            this.name = name;
            this.gaussN = gaussN;
            this.stcName = stcName;
            // An absent offset falls back to Modeler.getNullModel().
            this.offset = Modeler.getNullModel();
        }



        GaussSet(String name, int gaussN)
        {
            this.name = name;
            this.gaussN = gaussN;
            this.stcName = "";
            this.offset = Modeler.getNullModel();
        }



        /**
         * Always calls the four-argument put, so the defaults chosen by the constructors are
         * passed on explicitly.
         */
        int appendTo(GaussSetMap that)
        {
            return that.put(name, gaussN, stcName, offset);
        }



        /**
         * These field defaults match the constructor fallbacks.
         */
        private String name = null;
        private int gaussN = 0;
        private String stcName = "";
        private int offset = Modeler.getNullModel();



        public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
        {
            public Descriptor(String tag, Attributes as, Node parent, Document document)
                    throws Throwable
            {
                super(tag, as, parent, document);
            }



            public final Class getType()
            {
                return GaussSet.class;
            }



            public Object buildObject(boolean build)
                    throws Throwable
            {
                GaussSet obj = null;

                String name = getAttribute("name", true);
                // gaussN defaults to 16, and offset defaults to the null model.
                int gaussN = getIntAttribute("gaussN", 16);
                String stcName = getAttribute("stcName", false);
                int offset = getIntAttribute("offset", Modeler.getNullModel());
                // A missing stcName arrives as null and is turned into "", so put always receives
                // a string.
                stcName = (stcName != null) ? stcName : "";

                obj = new GaussSet(name, gaussN, stcName, offset);
                if (build)
                    setObject(obj);

                buildNodes(obj, build);

                return obj;
            }

        }
    }

}

/*
 * Local Variables:
 * mode:java
 * c-basic-offset:4
 * End:
 */
