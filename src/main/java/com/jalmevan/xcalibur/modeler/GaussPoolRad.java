/*
 * Wraps a natively held Gaussian pool, derived from GaussPoolMean, whose inverse variances, norm
 * factors and accumulator creation are handled in native code. Every constructor obtains a native
 * handle from a static native factory before passing it up the hierarchy. A pool can be empty with
 * a given capacity and dimension, converted from a GaussPoolDiag, estimated from a
 * GaussAccuPoolRad with a floor mass, or read from a stream. The Descriptor offers three build
 * paths: an href or attribute defaults, accumulators plus a floorMass attribute, or a required
 * href with an optional GaussSelector attached after loading.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Gaussian pool with rate distortion (RAD) parameter compression.
 * <p>
 *
 */
public class GaussPoolRad extends GaussPoolMean
{

    public GaussPoolRad(int capacity, int dimN)
    {
        super(GaussPoolRad_(capacity, dimN));
    }



    /**
     * Converts an existing diagonal pool into a new native pool.
     */
    public GaussPoolRad(GaussPoolDiag pool)
    {
        super(GaussPoolRad_(pool));
    }



    public GaussPoolRad(GaussAccuPoolRad accus, double floorMass)
    {
        super(GaussPoolRad_(accus, floorMass));
    }



    /**
     * Uses a floor mass of 6.0, the same default as the Descriptor's floorMass attribute and
     * GaussSetMap.mle().
     */
    public GaussPoolRad(GaussAccuPoolRad accus)
    {
        super(GaussPoolRad_(accus, 6.0));
    }



    public GaussPoolRad(ObjectInputStream inpStr)
    {
        super(GaussPoolRad_(inpStr));
    }



    /**
     * Adopts an existing native handle without creating new native state.
     */
    protected GaussPoolRad(long p)
    {
        super(p);
    }



    static public native long GaussPoolRad_(int capacity, int dimN);



    /**
     * Builds a pool from the accumulated statistics, using floorMass as its floor mass.
     */
    static public native long GaussPoolRad_(GaussAccuPoolRad accus, double floorMass);



    static public native long GaussPoolRad_(GaussPoolDiag pool);



    static public native long GaussPoolRad_(ObjectInputStream inpStr);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for RefObject.



    public native String toString(int cols);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for GaussPool.



    public native float normFactor(int index);



    public native float getIvarScalar(int index, int dim);



    public native VectorFloat ivar();



    public native VectorFloat getIvar(int index);



    public native void setIvar(int index, VectorFloat ivar);



    public native GaussAccuPool createAccus();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Deserialization.



    static public GaussPool loadObject(String inpName)
    {
        ObjectInputStream inpStr = new ObjectInputStream(new FileInputStream(inpName));
        // Declared outside the try so it can be returned after the finally block closes the
        // stream, which happens whether construction succeeds or throws.
        GaussPoolRad obj;
        try {
            obj = new GaussPoolRad(inpStr);
        }
        finally {
            inpStr.close();
        }

        return obj;
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Descriptor for GaussPoolRad.



    static public class Descriptor extends GaussPool.Descriptor
    {
        public Descriptor(String tag, Attributes attributes, Node parent, Document document)
        {
            super(tag, attributes, parent, document);
        }



        public Class getType()
        {
            return GaussPoolRad.class;
        }



        public Object buildObject(boolean build)
                throws Throwable
        {
            GaussPoolRad obj = null;

            String href = getAttribute("href");

            // With an href, the pool comes from the referenced file and any capacity or dimN
            // attributes are ignored.
            if (href != null) {
                Log.getInfo().writeln("<GaussPoolRad href=\"" + href + "\"/>");
                obj = (GaussPoolRad) GaussPoolRad.loadObject(href2fileName(href));
            }
            else {
                // Without an href, an element that gives neither attribute yields an empty pool
                // with capacity 200 and dimension 32, and one with dimN="13" yields capacity 200
                // and dimension 13.
                int capacity = getIntAttribute("capacity", 200);
                int dimN = getIntAttribute("dimN", 32);
                obj = new GaussPoolRad(capacity, dimN);
            }

            // The object is registered only in build mode, while child nodes are built in either
            // mode.
            if (build)
                setObject(obj);

            buildNodes(obj, build);

            return obj;
        }



        public Object buildObject(GaussAccuPoolRad accus, boolean build)
                throws Throwable
        {
            // This path ignores href and always creates a new pool from the given accumulators; a
            // missing floorMass attribute falls back to 6.0.
            double floorMass = getDoubleAttribute("floorMass", 6.0);
            GaussPoolRad obj = new GaussPoolRad(accus, floorMass);

            if (build)
                setObject(obj);

            buildNodes(obj, build);

            return obj;
        }



        public Object buildObject(GaussSelector gsc, boolean build)
                throws Throwable
        {
            GaussPoolRad obj = null;

            String href = getAttribute("href", true);

            // Only a referenced file can supply the pool here, so a missing href throws
            // IllegalArgumentException instead of creating an empty pool.
            if (href != null) {
                Log.getInfo().writeln("<GaussPoolRad href=\"" + href + "\"/>");
                obj = (GaussPoolRad) GaussPoolRad.loadObject(href2fileName(href));
                // A null selector leaves the loaded pool without one, so callers may pass null
                // when no selector is configured.
                if (gsc != null)
                    obj.attachGaussSelector(gsc);

                if (build)
                    setObject(obj);
            }
            else {
                throw new IllegalArgumentException("reference to GaussPoolRad not found");
            }

            buildNodes(obj, build);

            return obj;
        }

    }

}

/*
 * Local Variables:
 * mode:java
 * c-basic-offset:4
 * End:
 */
