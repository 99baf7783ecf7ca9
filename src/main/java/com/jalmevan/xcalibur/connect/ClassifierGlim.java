package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.ClassifierGlim
 */
public class ClassifierGlim extends Classifier {
    // ------------------------------------------------------
    /**
     * Private constructor for JNI.
     */


    private static native long ClassifierGlim_(int classN, int inputN);

    // ------------------------------------------------------
    /**
     * Constructor. Uses JNI to call native C++ constructor.
     * attributes from XML file.
     */
    public ClassifierGlim(int classN, int inputN) {
        // classN and inputN fix the sizes later reported by getOutputN and getInputN.
        super(ClassifierGlim_(classN, inputN));
    }

    // ------------------------------------------------------
    /**
     * Private constructor using an input stream.
     */

    private static native long ClassifierGlim_(ObjectInputStream in);

    public ClassifierGlim(ObjectInputStream in) {
        // The stream must hold a serialized ClassifierGlim; it is read by the native constructor.
        super(ClassifierGlim_(in));
    }

    // ------------------------------------------------------
    /**
     * Constructor for superclass id.
     */
    protected ClassifierGlim(long id) {
        // For subclasses that already hold a native handle.
        super(id);
    }

    // ---------------------------------------------------------
    // Setup native methods (implented in C++) using JNI (Java Native Interface)
    //

    @Override
    public native void randomize();

    /**
     * Get output dimension (identical to the class count).
     */
    @Override
    public native int getOutputN();

    /**
     * Get input dimension
     */
    @Override
    public native int getInputN();


    /**
     * Prints a single line of information about this class.
     */
    @Override
    public native String toString();

    /**
     * Evaluates outputs given the inputs.
     */
    @Override
    public native void eval(MatrixFloat input, MatrixFloat output);

    /**
     * Retrieves the weights defined the discriminant function
     */
    @Override
    public native void getWeights(VectorFloat state);

    /**
     * Sets the weight for the discriminant function.
     */
    @Override
    public native void setWeights(VectorFloat state);

    /**
     * Evaluates error.
     */
    @Override
    public native double error(VectorFloat state, VectorShort classID, MatrixFloat input);

    /**
     * Same error, with the targets given as a matrix rather than as class ids.
     */
    @Override
    public native double error(VectorFloat state, MatrixFloat classVector, MatrixFloat input);

    /**
     * Evaluates error and error gradient.
     */
    @Override
    public native double errorGrad(VectorFloat state, VectorFloat grad, VectorShort classID, MatrixFloat input,
                                   boolean computeGrad);

    /**
     * Matrix-target form of errorGrad; computeGrad is passed through to the native side as given.
     */
    @Override
    public native double errorGrad(VectorFloat state, VectorFloat grad, MatrixFloat classVector, MatrixFloat input,
                                   boolean computeGrad);

    /**
     * Evalutate error delta.
     */
    @Override
    public native void errorDelta(MatrixFloat m, VectorShort classVector, MatrixFloat input);

    /**
     * Matrix-target form of errorDelta; m receives the result.
     */
    @Override
    public native void errorDelta(MatrixFloat m, MatrixFloat classVector, MatrixFloat input);


    /**
     * Returns a ClassifierGlim typed as Classifier, so the loaded object keeps its concrete native
     * type.
     */
    public static Classifier loadObject(String fileName) {
        ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new ClassifierGlim(objIn);
        } finally {
            // Closed right after the native read.
            objIn.close();
        }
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
            return ClassifierGlim.class;
        }

        // ------------------------------------------------------
        // Build the object from information in the XML stream
        public Object buildObject(boolean register) throws Throwable {
            Classifier classifier;
            Object object = null;
            // A one-argument getAttribute returns null when the attribute is absent, which selects
            // the second branch.
            String href = getAttribute("href");
            if (href != null) {
                // When href is present, classN and inputN are ignored and the classifier is read
                // from that file.
                classifier = ClassifierGlim.loadObject(href2fileName(href));
            } else {
                // A missing classN or inputN defaults to 0.
                int classN = getIntAttribute("classN", 0);
                int inputN = getIntAttribute("inputN", 0);

                classifier = new ClassifierGlim(classN, inputN);
            }
            // Registered before child nodes are built; the same register flag is passed down.
            if (register) setObject(classifier);
            buildNodes(classifier, register);
            return classifier;
        }
    }
}
