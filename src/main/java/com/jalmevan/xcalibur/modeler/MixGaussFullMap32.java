/*
 * Wraps a native Gaussian mixture modeler that is created from a MixtureMap plus a topAll flag or
 * read from a serialized stream, and passes each native handle to MixGaussMap. Its Descriptor has
 * two build paths. One loads the href file, sets the back-off score, optionally attaches a
 * GaussSelector, anchors the object and builds child nodes. The other, given a MixtureMap,
 * constructs a fresh map and only sets its back-off score.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixGaussFullMap32 extends MixGaussMap {

    public static native long MixGaussFullMap32_(MixtureMap mixtureMap, boolean topAll);

    public MixGaussFullMap32(MixtureMap mixtureMap, boolean topAll) {
        super(MixGaussFullMap32_(mixtureMap, topAll));
    }

    public MixGaussFullMap32(MixtureMap mixtureMap) {
        // topAll defaults to true; unlike the sibling map classes, this one takes no meanQuantil
        // or ivarQuantil.
        this(mixtureMap, true);
    }

    public static native long MixGaussFullMap32_(ObjectInputStream ois);

    public MixGaussFullMap32(ObjectInputStream ois) {
        super(MixGaussFullMap32_(ois));
    }

    protected MixGaussFullMap32(long handle) {
        super(handle);
    }

    /**
     * The map is assigned inside try and returned after finally, so the stream is closed before
     * the caller gets the map, and a read failure propagates only after the close.
     */
    public static MixGaussMap loadObject(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        MixGaussFullMap32 obj;
        try {
            obj = new MixGaussFullMap32(ois);
        } finally {
            ois.close();
        }
        return obj;
    }

    /**
     * Decriptor for MixGaussFullMap32
     *
     */
    public static class Descriptor extends MixGaussMap.Descriptor {

        public Descriptor(String nodeName, Attributes initAttributes,
                Node parent, Document document) {
            super(nodeName, initAttributes, parent, document);
        }

        @Override
        public final Class getType() {
            return MixGaussFullMap32.class;
        }

        @Override
        public Object buildObject(boolean isAnchor) throws Throwable {
            return buildObject((GaussSelector) null, isAnchor);
        }

        public Object buildObject(GaussSelector gaussSelector, boolean isAnchor) throws Throwable {
            String fileName = getAttribute("href", true);
            MixGaussMap obj = null;
            if (fileName != null) {
                Log.getInfo().write("<MixGaussFullMap32 href=\"" + fileName + "\"/>\n");
                obj = (MixGaussFullMap32.loadObject(href2fileName(fileName)));
            }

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

        /**
         * topAll is always true on this path because the one-argument constructor is used;
         * backOffScore, defaulting to 100, is the only attribute read.
         */
        public Object buildObject(MixtureMap mixtureMap, boolean isAnchor) throws Throwable {
            MixGaussFullMap32 obj = new MixGaussFullMap32(mixtureMap);
            obj.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));

            return obj;
        }
    }
}
