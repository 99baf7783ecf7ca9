/*
 * Wraps a natively held Gaussian pool and forwards every accessor (size, capacity, dimension,
 * norm, mean, inverse variance, accumulator creation) to native code. Each constructor first
 * obtains a native handle from a static native factory and then hands it to GaussPool, which owns
 * it from then on. A pool can be built from an accumulator pool with a capacity and dimension,
 * read from an ObjectInputStream, or wrapped around an existing handle. loadObject opens a file,
 * constructs the pool from the stream and closes it. The nested Descriptor builds the pool from an
 * XML element's href through loadObject.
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
 * Gaussian pool with quantized diagonal standard deviations.
 * <p>
 *
 */
public class GaussPoolQuantDiag extends GaussPool
{

    public GaussPoolQuantDiag(GaussAccuPoolDiag accus, int capacity, int dimN)
    {
        // The factory runs as the argument to super, so the native pool exists before GaussPool's
        // constructor sees the handle.
        super(GaussPoolQuantDiag_(accus, capacity, dimN));
    }



    public GaussPoolQuantDiag(ObjectInputStream is)
    {
        super(GaussPoolQuantDiag_(is));
    }



    /**
     * Adopts an existing native handle without creating new native state.
     */
    protected GaussPoolQuantDiag(long ptr)
    {
        super(ptr);
    }



    static public native long GaussPoolQuantDiag_(GaussAccuPoolDiag accus, int capacity, int dimN);



    /**
     * Reads the pool's state from the stream and returns the new native handle.
     */
    static public native long GaussPoolQuantDiag_(ObjectInputStream is);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for RefObject.



    public native String toString();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Overrides for GaussPool.



    public native String toString(int cols);



    public native int getSize();



    public native int getCapacity();



    public native int getDimN();



    public native float getNorm(int index);



    public native void setNorm(int index, float normFactor);



    public native float getMeanScalar(int index, int dim);



    public native VectorFloat getMean(int index);



    public native void setMean(int index, VectorFloat mean);



    public native float getIvarScalar(int index, int dim);



    public native VectorFloat getIvar(int index);



    public native void setIvar(int index, VectorFloat ivar);



    public native GaussAccuPool createAccus();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Deserialization.



    static public GaussPool loadObject(String inpName)
    {
        // The pool reads its state during construction, so the stream is closed once construction
        // has finished or failed.
        ObjectInputStream inpStr = new ObjectInputStream(new FileInputStream(inpName));
        // Declared outside the try so the constructed pool can still be returned after the finally
        // block closes the stream.
        GaussPoolQuantDiag obj;
        try
        {
            obj = new GaussPoolQuantDiag(inpStr);
        }
        finally
        {
            inpStr.close();
        }

        return obj;
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Descriptor for GaussPoolQuantDiag.



    static public class Descriptor extends GaussPool.Descriptor
    {
        public Descriptor(String tag, Attributes attributes, Node parent, Document document)
        {
            super(tag, attributes, parent, document);
        }



        public Class getType()
        {
            return GaussPoolQuantDiag.class;
        }



        public Object buildObject(boolean build)
                throws Throwable
        {
            GaussPoolQuantDiag obj = null;

            // The href attribute is required here, because this descriptor cannot build an empty
            // pool from attributes.
            String href = getAttribute("href");

            // A missing href fails with this message instead of reaching href2fileName.
            if (href == null)
                throw new NullPointerException("No href given.");

            Log.getInfo().writeln("<GaussPoolQuantDiag href=\"" + href + "\"/>");
            // The cast succeeds because loadObject always constructs a GaussPoolQuantDiag, even
            // though its declared return type is GaussPool.
            obj = (GaussPoolQuantDiag) GaussPoolQuantDiag.loadObject(href2fileName(href));

            // The object is registered only in build mode, while buildNodes still runs with the
            // same flag, so child elements are visited in both modes.
            if (build)
                setObject(obj);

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
