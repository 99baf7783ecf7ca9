package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/* Storage for an abstract classifier */


/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.Classifier
 */
public class Classifier extends Learner {
    // ------------------------------------------------------
    /**
     * Constructor. Uses JNI to call native C++ constructor.
     * attributes from XML file.
     */
    public Classifier(ObjectInputStream in) {
        // The stream must be positioned at a serialized classifier; the native constructor reads
        // from it and returns the handle.
        super(Classifier_(in));
    }

    // ------------------------------------------------------
    /**
     * Constructor for superclass id.
     */
    protected Classifier(long id) {
        // Used by subclasses, which allocate their own native object and pass its handle up.
        super(id);
    }

    // ---------------------------------------------------------
    // Setup native methods (implented in C++) using JNI (Java Native Interface)
    //
    private native static long Classifier_(ObjectInputStream in);

    /**
     * Class targets are given as a vector of class ids.
     */
    public native double classError(VectorShort classID, MatrixFloat inputs);

    /**
     * Same as above, with the targets given as a matrix instead of class ids.
     */
    public native double classError(MatrixFloat vector, MatrixFloat matrix);

    public native MatrixFloat logeval(MatrixFloat input);            // logEval of class potentials

    public native double evalError(VectorShort targets, MatrixFloat inputs);

    /**
     * Matrix-target form of evalError.
     */
    public native double evalError(MatrixFloat targets, MatrixFloat inputs);

    /**
     * Always builds a plain Classifier; subclasses have their own loadObject that reads their
     * concrete type.
     */
    public static Classifier loadObject(String fileName) {
        ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(fileName));
        Classifier classifier;
        try {
            classifier = new Classifier(objIn);
        } finally {
            // The stream is closed once the native constructor has returned, so the classifier must
            // not need it afterwards.
            objIn.close();
        }
        return classifier;
    }

    // ------------------------------------------------------
    // Inner class Descriptor maps attributes from the XML file to
    // the constructors, methods and instance variables of the C+ + object
    //
    // This is generalized syntax automatically generated from the the XML file.
    // It is much more indirect than C++ or Python syntax, but allows much
    // more flexibility.
    //
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        // ------------------------------------------------------
        // Default constructor for XML reader
        public Descriptor(String name, Attributes attributes, Node parent, Document document) {
            super(name, attributes, parent, document);
        }

        // ------------------------------------------------------
        // Return class type
        public Class getType() {
            return Classifier.class;
        }

        // ------------------------------------------------------
        // Build the object from information in the XML stream
        public Object buildObject(boolean register) throws Throwable {
            return null;
        }
    }
}
