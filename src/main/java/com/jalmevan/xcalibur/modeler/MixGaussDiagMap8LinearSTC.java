/*
 * Wraps a native mixture modeler that is built either from a MixtureMap with a topAll flag and two
 * quantil values or from a serialized stream; each constructor passes the resulting long handle to
 * the MixGaussDiagMap8Linear superclass. The nested Descriptor builds instances from XML in one of
 * two ways. With no MixtureMap, it loads the file named by href, applies backOffScore, optionally
 * attaches a GaussSelector, anchors the object and builds child nodes. Given a MixtureMap, it
 * instead constructs a fresh map from the topAll, meanQuantil and ivarQuantil attributes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixGaussDiagMap8LinearSTC extends MixGaussDiagMap8Linear {

    public MixGaussDiagMap8LinearSTC(MixtureMap mixtureMap, boolean topAll, float meanQuantil, float ivarQuantil) {
        super(MixGaussDiagMap8LinearSTC_(mixtureMap, topAll, meanQuantil, ivarQuantil));
    }

    public MixGaussDiagMap8LinearSTC(MixtureMap mixtureMap) {
        // These defaults (topAll true and 0.02 for both quantils) equal the Descriptor's attribute
        // defaults, so new MixGaussDiagMap8LinearSTC(m) matches buildObject(m, ...) on an element
        // that sets none of the three.
        this(mixtureMap, true, 0.02f, 0.02f);
    }

    public static native long MixGaussDiagMap8LinearSTC_(MixtureMap mixtureMap, boolean topAll, float meanQuantil, float ivarQuantil);

    public MixGaussDiagMap8LinearSTC(ObjectInputStream ois) {
        super(MixGaussDiagMap8LinearSTC_(ois));
    }

    public static native long MixGaussDiagMap8LinearSTC_(ObjectInputStream ois);

    protected MixGaussDiagMap8LinearSTC(long handle) {
        super(handle);
    }

    /**
     * The native stream constructor reads the map, and the stream is closed in finally whether
     * reading succeeds or throws; any exception still reaches the caller.
     */
    public static MixGaussMap loadObject(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new MixGaussDiagMap8LinearSTC(ois);
        } finally {
            ois.close();
        }
    }

    /**
     * Decriptor for MixGaussDiagMap8LinearSTC
     *
     */
    public static class Descriptor extends MixGaussMap.Descriptor {

        public Descriptor(String nodeName, Attributes initAttributes,
                Node parent, Document document) {
            super(nodeName, initAttributes, parent, document);
        }

        @Override
        public final Class getType() {
            return MixGaussDiagMap8LinearSTC.class;
        }

        @Override
        public Object buildObject(boolean isAnchor) throws Throwable {
            // Passing a null selector means a plain build never attaches a GaussSelector.
            return buildObject((GaussSelector) null, isAnchor);
        }

        public Object buildObject(GaussSelector gaussSelector, boolean isAnchor) throws Throwable {
            String fileName = getAttribute("href", true);
            MixGaussMap obj = null;
            if (fileName != null) {
                Log.getInfo().write("<MixGaussDiagMap8LinearSTC href=\"" + fileName + "\"/>\n");
                obj = (MixGaussDiagMap8LinearSTC.loadObject(href2fileName(fileName)));
            }

            // The back-off score falls back to 100 when the element has no backOffScore attribute.
            obj.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));

            if (gaussSelector != null) {
                obj.attachGaussSelector(gaussSelector);
            }

            if (isAnchor) {
                setObject(obj);
            } // Store object as anchor.
            buildNodes(obj, isAnchor);

            return obj;
        }

        public Object buildObject(MixtureMap mixtureMap, boolean isAnchor) throws Throwable {

            // Each missing attribute falls back to the same default used by the one-argument
            // constructor.
            boolean topAll = getBooleanAttribute("topAll", true);

            float meanQuantil = getFloatAttribute("meanQuantil", 0.02f);
            float ivarQuantil = getFloatAttribute("ivarQuantil", 0.02f);
            MixGaussDiagMap8LinearSTC obj = new MixGaussDiagMap8LinearSTC(mixtureMap, topAll, meanQuantil, ivarQuantil);

            if (isAnchor) {
                setObject(obj);
            } // Store object as anchor.
            return obj;
        }
    }
}
