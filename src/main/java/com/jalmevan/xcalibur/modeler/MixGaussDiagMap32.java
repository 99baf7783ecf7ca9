/*
 * Builds a natively backed diagonal-covariance gaussian map, either from a mixture map or by
 * reading a serialized map from an object stream. The nested Descriptor creates it from XML either
 * by loading the file named by the href attribute, which may attach a gauss selector and builds
 * child nodes, or by building fresh from a MixtureMap. Both ways set the back-off score and store
 * the map when shallStore is true.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Maps a group of gaussians with a diagonal covariance matrix.
 */
public class MixGaussDiagMap32 extends MixGaussMap {
    public MixGaussDiagMap32(MixtureMap modelMap, boolean shallTransposeNormalize) {
        super(MixGaussDiagMap32_(modelMap, shallTransposeNormalize));
    }

    /**
     * Convenience constructor that always turns transpose normalization on.
     */
    public MixGaussDiagMap32(MixtureMap modelMap) {
        this(modelMap, true);
    }

    public MixGaussDiagMap32(ObjectInputStream is) {
        super(MixGaussDiagMap32_(is));
    }

    protected MixGaussDiagMap32(long nativeHandle) {
        super(nativeHandle);
    }

    public static native long MixGaussDiagMap32_(MixtureMap modelMap, boolean shallTransposeNormalize);

    public static native long MixGaussDiagMap32_(ObjectInputStream is);

    /**
     * The stream is closed in finally, so the file is released even when the constructor throws
     * while reading.
     */
    public static MixGaussMap loadObject(String fname) {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(fname));
        try {
            return new MixGaussDiagMap32(is);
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
            return MixGaussDiagMap32.class;
        }
        @Override
        public Object buildObject(boolean shallStore) throws Throwable {
            return buildObject((GaussSelector) null, shallStore);
        }
        /**
         * Order: load the file named by href, set the back-off score (default 100), attach the
         * selector if given, store the map, then build child nodes against it.
         */
        public Object buildObject(GaussSelector selector, boolean shallStore) throws Throwable {
            String name = getAttribute("href", true);
            MixGaussMap diagGaussMap = null;

            if (name != null) 
			{
                Log.getInfo().write("<MixGaussDiagMap32 href=\"" + name + "\"/>\n");
                String fname = href2fileName(name);
                diagGaussMap = MixGaussDiagMap32.loadObject(fname);
            }
            diagGaussMap.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
            if (selector != null) {
                diagGaussMap.attachGaussSelector(selector);
            }
            if (shallStore) {
                setObject(diagGaussMap);
            }
            buildNodes(diagGaussMap, shallStore);
            return diagGaussMap;
        }
        public Object buildObject(MixtureMap mixtureMap, boolean shallStore) throws Throwable {
            // Uses the one-argument constructor, so transpose normalization is always on and no
            // topAll attribute is read; only backOffScore (default 100) comes from XML, and no
            // child nodes are built.
            MixGaussMap diagGaussMap = new MixGaussDiagMap32(mixtureMap);
            diagGaussMap.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
            if (shallStore) {
                setObject(diagGaussMap);
            }
            return diagGaussMap;
        }
    }
}
