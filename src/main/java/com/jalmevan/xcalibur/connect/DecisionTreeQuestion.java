/*
 * Wraps a native decision-tree question held by its RefObject handle, and is the base type that
 * DecisionTreeQuestionEq extends. Its Descriptor builds nothing and returns null, so an element
 * mapped to this descriptor yields no object.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * java wrapping for DecisionTreeQuestion
 */
public class DecisionTreeQuestion extends RefObject {
    /**
     * The constructor is protected, so instances come from subclasses passing their own handle.
     */
    protected DecisionTreeQuestion(long id) {
        super(id);
    }

    // ======================================================
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        // ------------------------------------------------------
        public Descriptor(String name, Attributes attributes, Node parent, Document document) {
            super(name, attributes, parent, document);
        }

        public Class getType() {
            return DecisionTreeQuestion.class;
        }

        // ------------------------------------------------------
        public Object buildObject(boolean register) throws Throwable {
            // Wrapper for virtual class. Nothing to build
            return null;
        }
    }

}
