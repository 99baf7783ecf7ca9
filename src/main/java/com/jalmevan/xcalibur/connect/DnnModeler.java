package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * DLL wrapper for com.jalmevan.xcalibur.connect.DnnModeler
 */
public class DnnModeler extends ModelerFeature {
    // ------------------------------------------------------
    /**
     * Constructor for class id.
     */


    private static native long DnnModeler_(Dnn dnn);

    public DnnModeler(Dnn dnn) {
        // Used when no garbage model is configured.
        super(DnnModeler_(dnn));
    }

    // ------------------------------------------------------
    /**
     * Constructor for class id when garbage parameters are supplied
     */

    private static native long DnnModeler_(Dnn dnn, String garbageModelName, float garbageModelCost);

    public DnnModeler(Dnn dnn, String garbageModelName, float garbageModelCost) {
        // The garbage model name and cost are passed together; the descriptor reads the cost only
        // when a name is given.
        super(DnnModeler_(dnn, garbageModelName, garbageModelCost));
    }

    // ------------------------------------------------------
    /**
     * Constructor for superclass id.
     */
    protected DnnModeler(long id) {
        // For subclasses that already hold a native handle.
        super(id);
    }

    // ------------------------------------------------------
    // Native methods
    //
    public native void loadModelPriors(IInputStream in);

    public native Dnn getDnn();

    /**
     * Values are log probabilities, matching the parameter of setLogPriors.
     */
    public native VectorFloat getLogPriors();

    public native void setLogPriors(VectorFloat logProbs);


    /**
     * Prints a single line of information about this class.
     */
    public native String toString();


    // ------------------------------------------------------
    // Inner class Descriptor maps attributes from the XML file to
    // the constructors, methods and instance variables of the C+ + object
    //
    // This is generalized syntax automatically generated from the the XML file.
    // It is much more indirect than C+ + or Python syntax, but allows much
    // more flexibility.
    //
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        private static final long serialVersionUID = 1L;

        // ------------------------------------------------------
        // Constructor for Descriptor
        public Descriptor(String name, Attributes attributes, Node parent, Document document) {
            super(name, attributes, parent, document);
        }

        // ------------------------------------------------------
        public Class<?> getType() {
            return DnnModeler.class;
        }

        // ------------------------------------------------------
        public Object buildObject(Dnn dnn, boolean register) throws Throwable {
            System.out.println(toString());
            // priors is read with the two-argument form used where the attribute must be given.
            String priors = getAttribute("priors", true);
            String garbageModelName = getAttribute("garbageModelName");
            float garbageModelCost;

            DnnModeler dnnModeler = null;
            // garbageModelCost is read only when garbageModelName is present, so it may be absent
            // otherwise.
            if (garbageModelName == null)
                dnnModeler = new DnnModeler(dnn);
            else {
                garbageModelCost = getFloatAttribute("garbageModelCost");
                dnnModeler = new DnnModeler(dnn, garbageModelName, garbageModelCost);
            }
            // Priors are loaded after the modeler exists and before it is registered or its child
            // nodes are built.
            FileInputStream in = new FileInputStream(href2fileName(priors));
            try {
                dnnModeler.loadModelPriors(in);
            } finally {
                // Closed right after loading; the modeler must not need the stream afterwards.
                in.close();
            }
            if (register)
                setObject(dnnModeler);

            // The same register flag is passed down to the child nodes.
            buildNodes(dnnModeler, register);

            return dnnModeler;
        }
    }
}
