/*
 * Wraps a native decision tree behind a RefObject handle. Instances come only from the two native
 * construct factories. Questions are attached with addQuestion, train fits the tree to a Sampler,
 * test maps one feature vector to an int, and saveObject writes the tree to an object stream. The
 * nested Descriptor builds a tree from an XML element, using its name attribute and a question
 * array supplied by the caller.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * java wrapping for DecisionTree
 */
public class DecisionTree extends RefObject {
    protected DecisionTree(long id) {
        super(id);
    }

    // ----------------------------------------------------
    public static native DecisionTree construct(String name);

    public static native DecisionTree construct(ObjectInputStream objIn);

    public native void train(Sampler inputSet);

    public native int test(VectorFloat input);

    public native void addQuestion(DecisionTreeQuestion question);

    public native void saveObject(ObjectOutputStream objOut);

    // ======================================================
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        // ------------------------------------------------------
        public Descriptor(String name, Attributes attributes, Node parent, Document document) {
            super(name, attributes, parent, document);
        }

        public Class getType() {
            return DecisionTree.class;
        }

        // ------------------------------------------------------
        public Object buildObject(DecisionTreeQuestion[] questions, boolean register) throws Throwable {
            String prefix = getAttribute("name");
            DecisionTree decisionTree = DecisionTree.construct(prefix);

            // A null array leaves the tree without questions; otherwise questions are added in
            // array order.
            if (questions != null) {
                for (int i = 0; i < questions.length; i++) {
                    decisionTree.addQuestion(questions[i]);
                }
            }
            if (register) setObject(decisionTree);
            // Child nodes are built with registration off whatever register is; only the tree
            // itself may be registered.
            buildNodes(decisionTree, false);
            return decisionTree;
        }
    }

}
