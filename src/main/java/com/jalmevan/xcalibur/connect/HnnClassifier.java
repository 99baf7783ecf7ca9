package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.HnnClassifier
 */
public class HnnClassifier extends HnnPredictor {
    public HnnClassifier(String name, Classifier classifier) {
        // Wraps the given classifier under a name in a new native predictor.
        super(HnnClassifier_(name, classifier));
    }

    private static native long HnnClassifier_(String name, Classifier classifier);

    /**
     * Static native factory that also takes a predictor map.
     */
    public static native HnnClassifier newInstance(String name, Classifier classifier, HnnPredictorMap predictorMap);

    // ------------------------------------------------------
    /**
     * Private constructor using an input stream.
     */

    private static native long HnnClassifier_(ObjectInputStream in);

    public HnnClassifier(ObjectInputStream in) {
        // The stream must hold a serialized HnnClassifier; it is read by the native constructor.
        super(HnnClassifier_(in));
    }

    // ------------------------------------------------------
    /**
     * Constructor for superclass id.
     */
    protected HnnClassifier(long id) {
        super(id);
    }

    // ---------------------------------------------------------
    // Setup native methods (implented in C++) using JNI (Java Native Interface)
    //
    public native String getName();

    public native int getClassN();                        // Classcount

    /**
     * Returns the native training result as a double; verbose is passed through unchanged.
     */
    public native double train(Sampler sampler, Optimizer optimizer, boolean verbose);

    /**
     * Returns an HnnClassifier typed as HnnPredictor; the stream is closed after the native read.
     */
    public static HnnPredictor loadObject(String fileName) {
        ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(fileName));
        HnnClassifier classifier;
        try {
            classifier = new HnnClassifier(objIn);
        } finally {
            objIn.close();
        }
        return classifier;
    }

    // ------------------------------------------------------
    // Inner class Descriptor maps attributes from the XML file to
    // the constructors, methods and instance variables of the C+ + object
    //
    // This is generalized syntax automatically generated from the the XML file.
    // It is much more indirect than C+ + or Python syntax, but allows much
    // more flexibility.
    //
    public static class Descriptor extends Optimizer.Descriptor {

        // ------------------------------------------------------
        // Default constructor for XML reader
        public Descriptor(String name, Attributes attributes, Node parent, Document document) {
            super(name, attributes, parent, document);
        }

        // ------------------------------------------------------
        // Return class type
        public Class getType() {
            return HnnClassifier.class;
        }

        public Object buildObject(Classifier classifier, boolean register) throws Throwable {
            // The name is read with the two-argument form used where the attribute must be given.
            String name = getAttribute("name", true);

            // The classifier is built by the caller and handed in, not read from this element.
            HnnClassifier predictor = new HnnClassifier(name, classifier);

            // Registered before child nodes are built; the same register flag is passed down.
            if (register) setObject(predictor);
            buildNodes(predictor, register);

            return predictor;
        }
    }
}
