package com.jalmevan.xcalibur.chinese.word;

import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * DLL wrapper for com.jalmevan.xcalibur.chinese.word.PronBuilderCn
 */
public class PronBuilderCn extends PronBuilder {
    // ------------------------------------------------------
    /**
     * Constructor for class id.
     */


    private static native long PronBuilderCn_();

    /**
     * The native object is allocated first and its handle is passed up to PronBuilder.
     */
    public PronBuilderCn() {
        super(PronBuilderCn_());
    }

    // ------------------------------------------------------
    /**
     * Constructor for superclass id.
     */
    protected PronBuilderCn(long id) {
        // Lets a subclass pass a handle it has already allocated natively, so no PronBuilderCn
        // native object is made.
        super(id);
    }


    // ------------------------------------------------------
    // Inner class Descriptor maps attributes from the XML file to
    // the constructors, methods and instance variables of the Java object
    //
    // This is generalized syntax automatically generated from the the XML file.
    // It is much more indirect than C++ or Python syntax, but allows much
    // more flexibility.
    //
    // The "descriptor" which maps names to JNI objects is held in the
    // superclass Descriptor.  Here we just define a buildObject method which
    // is used to construct the object.
    //
    //
    public static class Descriptor extends PronBuilder.Descriptor {
        // ------------------------------------------------------
        // Constructor for Descriptor
        public Descriptor(String name, Attributes attributes, Node parent, Document doc) {
            super(name, attributes, parent, doc);
        }

        // ------------------------------------------------------
        public Class getType() {
            // The XML reader uses this to know which Java class this element produces.
            return PronBuilderCn.class;
        }

        // ------------------------------------------------------
        public Object buildObject(boolean register) throws Throwable {
            getAttribute("sil", false);

            PronBuilderCn pron = new PronBuilderCn();

            // The object is registered before its child nodes are built, and the same register
            // flag is passed on to them.
            if (register) setObject(pron);
            buildNodes(pron, register);
            return pron;
        }
    }
}
