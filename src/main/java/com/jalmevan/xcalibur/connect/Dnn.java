package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.Dnn
 */
public class Dnn extends RefObject {
    // ------------------------------------------------------
    /**
     * Constructor for class id. This is called internally
     */
    public Dnn() {
        // Native network created with no arguments; layers are then appended with addLayer.
        super(Dnn_());
    }

    // ------------------------------------------------------
    /**
     * Constructor for superclass id.
     */
    protected Dnn(long id) {
        // For subclasses or native code that already hold a handle.
        super(id);
    }

    private static native long Dnn_();

    // -------------------------------------------------------
    // Native methods
    //
    public native void addLayer(DnnLayer layer);

    /**
     * Static factory; the descriptor passes it the numpyBaseName attribute resolved by
     * href2fileName.
     */
    public static native Dnn loadNumpyDnn(String baseFileName);

    /**
     * Prints a single line of information about this class.
     */
    @Override
    public native String toString();

    // ------------------------------------------------------
    // Inner class Descriptor maps attributes from the XML file to
    // the constructors, methods and instance variables of the C+ + object
    //
    // This is generalized syntax automatically generated from the the XML file.
    // It is much more indirect than C+ + or Python syntax, but allows much
    // more flexibility.
    //
    // The "descriptor" which maps names to JNI objects is held in the
    // superclass Descriptor.  Here we just define a buildObject method which
    // is used to construct the object.
    //
    //
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        private static final long serialVersionUID = 1L;

        // ------------------------------------------------------
        // Constructor for Descriptor
        public Descriptor(String name, Attributes attributes, Node parent, Document doc) {
            super(name, attributes, parent, doc);
        }

        // ------------------------------------------------------
        public Class<?> getType() {
            return Dnn.class;
        }

        // ------------------------------------------------------
        public Object buildObject(boolean register) throws Throwable {
            // This two-argument form is used where the attribute must be given, unlike the
            // one-argument reads that may return null.
            String href = getAttribute("numpyBaseName", true);

            // The whole network comes from the numpy files; no layers are added from XML
            // attributes here.
            Dnn dnn = Dnn.loadNumpyDnn(href2fileName(href));

            // Registered before child nodes are built; the same register flag is passed down.
            if (register)
                setObject(dnn);

            buildNodes(dnn, register);

            return dnn;
        }
    }
}
