/*
 * Wraps a natively held Gaussian selector that is created from a serialized stream, scores into a
 * VectorFloat and reports its Gaussian count. Unlike the pool classes, loading by file name
 * delegates to a static native loadObject that returns the selector itself, with the file stream
 * closed in a finally block. saveObject writes the selector back to a stream. The nested
 * Descriptor always builds the selector from the file named by an href attribute, and
 * GaussPoolRad's Descriptor can attach such a selector to a pool it loads.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussSelector extends RefObject
{

    public GaussSelector(ObjectInputStream is)
    {
        // The native factory reads the selector from the stream before RefObject takes ownership
        // of the returned handle.
        super(GaussSelector_(is));
    }



    public native void score(VectorFloat scores);



    /**
     * Adopts an existing native handle without creating new native state.
     */
    protected GaussSelector(long p)
    {
        super(p);
    }



    static public native long GaussSelector_(ObjectInputStream is);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Queries.



    public native int getGaussN();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Deserialization.



    static public GaussSelector loadObject(String inpName)
    {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(inpName));
        GaussSelector obj;
        try {
            // Delegates to the native stream overload, which returns the selector rather than a
            // handle to pass to a constructor.
            obj = loadObject(is);
        } finally {
            // Closing here runs even when loading throws, so the file stream never outlives this
            // call.
            is.close();
        }

        return obj;
    }



    static public native GaussSelector loadObject(ObjectInputStream is);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Serialization.



    public native void saveObject(ObjectOutputStream os);



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Descriptor for GaussSelector.



    static public class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {

        public Descriptor(String tag, Attributes as, Node parent, Document document)
        {
            super(tag, as, parent, document);
        }



        public Class getType()
        {
            return GaussSelector.class;
        }



        public Object buildObject(boolean build)
                throws Throwable
        {
            GaussSelector obj = null;

            // This descriptor has no attribute-based fallback, so every selector it builds comes
            // from a file.
            String href = getAttribute("href", true);

            Log.getInfo().writeln("<GaussSelector href=\"" + href + "\"/>");
            obj = GaussSelector.loadObject(href2fileName(href));
            // The object is registered only in build mode, while buildNodes still runs in either
            // mode.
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
