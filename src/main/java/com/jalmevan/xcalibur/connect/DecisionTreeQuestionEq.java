/*
 * Wraps a native decision-tree question built from a name, a domain and a rangeMin/rangeMax pair.
 * Its Descriptor reads those three integer attributes and the name from XML, calls the native
 * construct factory, and can register the result before building child nodes.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * java wrapping for DecisionTreeQuestionEq
 */
public class DecisionTreeQuestionEq extends DecisionTreeQuestion {
    protected DecisionTreeQuestionEq(long id) {
        super(id);
    }

    // ----------------------------------------------------
    public static native DecisionTreeQuestionEq construct(String name, int domain, int rangeMin,
                                                          int rangeMax);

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
            // domain, rangeMin and rangeMax are read without default values, unlike the defaulted
            // getIntAttribute calls elsewhere, and are passed unchanged to the native factory.
            int domain = getIntAttribute("domain");
            int rangeMin = getIntAttribute("rangeMin");
            int rangeMax = getIntAttribute("rangeMax");
            DecisionTreeQuestionEq question = DecisionTreeQuestionEq.construct(getAttribute("name"), domain, rangeMin, rangeMax);
            if (register) setObject(question);
            // As in DecisionTree, children are built with registration off.
            buildNodes(question, false);
            return question;
        }
    }

}
