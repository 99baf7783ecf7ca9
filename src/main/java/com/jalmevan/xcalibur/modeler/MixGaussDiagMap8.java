/*
 * Builds a natively backed diagonal-covariance gaussian map whose means and inverse covariances
 * use 8-bit codebooks, either from a mixture map with a variance count and transpose-normalize
 * flag or from a serialized object stream. The codebooks can be read back as float vectors, and a
 * static iteration count is set and read without any instance. The nested Descriptor loads a map
 * from the href file, with optional selector and child nodes, or builds one from a MixtureMap
 * using the varianceN and topAll attributes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Maps a group of gaussians with a diagonal covariance matrix,
 * using 8 bit codebooks for means and inverse covariances.
 */
public class MixGaussDiagMap8 extends MixGaussMap {
    public MixGaussDiagMap8(MixtureMap modelMap, int varianceN, boolean shallTransposeNormalize) {
        super(MixGaussDiagMap8_(modelMap, varianceN, shallTransposeNormalize));
    }

    public MixGaussDiagMap8(MixtureMap modelMap, int varianceN) {
        this(modelMap, varianceN, true);
    }

    /**
     * Defaults are 256 variances and transpose normalization on, the same values the descriptor
     * uses when varianceN and topAll are absent.
     */
    public MixGaussDiagMap8(MixtureMap modelMap) {
        this(modelMap, 256, true);
    }

    public MixGaussDiagMap8(ObjectInputStream is) {
        super(MixGaussDiagMap8_(is));
    }

    protected MixGaussDiagMap8(long nativeHandle) {
        super(nativeHandle);
    }

    public static native long MixGaussDiagMap8_(MixtureMap modelMap, int varianceN, boolean shallTransposeNormalize);

    public static native long MixGaussDiagMap8_(ObjectInputStream is);

    /**
     * Returns the codebook used for means; getInvCovCB returns the codebook for inverse
     * covariances.
     */
    public native VectorFloat getMeanCB();

    public native VectorFloat getInvCovCB();

    /**
     *  Sets the number of iterations.
     */
    public static native void setIterN(int iterN);

    /**
     *  Returns the value assigned with setIterN().
     */
    public static native int getIterN();

    /**
     * The stream is closed in finally even when the constructor throws while reading.
     */
    public static MixGaussMap loadObject(String fname) {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(fname));
        try {
            return new MixGaussDiagMap8(is);
        } finally {
            is.close();
        }
    }

    public static class Descriptor extends MixGaussMap.Descriptor {
        public Descriptor(String name, Attributes atts, Node node, Document doc) {
            super(name, atts, node, doc);
        }

        @Override
        public final Class getType() {
            return MixGaussDiagMap8.class;
        }
        @Override
        public Object buildObject(boolean shallStore) throws Throwable {
            return buildObject((GaussSelector) null, shallStore);
        }
        /**
         * Order: load the href file, set the back-off score (default 100), attach the selector if
         * given, store, then build child nodes.
         */
        public Object buildObject(GaussSelector selector, boolean shallStore) throws Throwable {
            String name = getAttribute("href", true);
            MixGaussMap map = null;
            if (name != null) {
                Log.getInfo().write("<MixGaussDiagMap8 href=\"" + name + "\"/>\n");
                map = MixGaussDiagMap8.loadObject(href2fileName(name));
            }
            map.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
            if (selector != null) {
                map.attachGaussSelector(selector);
            }
            if (shallStore) {
                setObject(map);
            }
            buildNodes(map, shallStore);
            return map;
        }
        /**
         * Unlike the file path, this path sets no back-off score, attaches no selector and builds
         * no child nodes; varianceN (default 256) and topAll (default true) go straight to the
         * constructor.
         */
        public Object buildObject(MixtureMap model, boolean shallStore) throws Throwable {
            // build map
            boolean shallTransposeNormalize = getBooleanAttribute("topAll", true);
            int varianceN = getIntAttribute("varianceN", 256);

            MixGaussMap mapTemp = new MixGaussDiagMap8(model, varianceN, shallTransposeNormalize);

            if (shallStore) {
                setObject(mapTemp);
            }
            return mapTemp;
        }
    }
}
