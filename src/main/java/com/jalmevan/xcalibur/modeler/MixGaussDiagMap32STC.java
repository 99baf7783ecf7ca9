/*
 * Variant of the diagonal-covariance gaussian map whose native object is created by its own native
 * factories, from a mixture map or from an object stream, and handed to the parent through its
 * handle constructor. Its Descriptor either loads the map from the href file, optionally attaching
 * a selector and building child nodes, or builds it fresh from a MixtureMap; both ways set the
 * back-off score and store the map when asked.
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
public class MixGaussDiagMap32STC extends MixGaussDiagMap32 {
    public MixGaussDiagMap32STC(MixtureMap modelMap, boolean shallTransposeNormalize) {
        super(MixGaussDiagMap32STC_(modelMap, shallTransposeNormalize));
    }

    /**
     * Convenience constructor that always turns transpose normalization on.
     */
    public MixGaussDiagMap32STC(MixtureMap modelMap) {
        this(modelMap, true);
    }

    public MixGaussDiagMap32STC(ObjectInputStream is) {
        super(MixGaussDiagMap32STC_(is));
    }

    protected MixGaussDiagMap32STC(long nativeHandle) {
        super(nativeHandle);
    }

    public static native long MixGaussDiagMap32STC_(MixtureMap modelMap, boolean shallTransposeNormalize);

    public static native long MixGaussDiagMap32STC_(ObjectInputStream is);

    /**
     * The stream is closed in finally even when reading the map throws.
     */
    public static MixGaussMap loadObject(String fname) {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(fname));
        try {
            return new MixGaussDiagMap32STC(is);
        } finally {
            is.close();
        }
    }

    /**
     * Derives from MixGaussMap.Descriptor directly rather than from MixGaussDiagMap32.Descriptor,
     * so it inherits none of that descriptor's overloads and defines its own.
     */
    public static class Descriptor extends MixGaussMap.Descriptor {
        public Descriptor(String name, Attributes atts, Node node, Document doc) {
            super(name, atts, node, doc);
        }

        @Override
        public final Class getType() {
            return MixGaussDiagMap32STC.class;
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
            MixGaussMap diagGaussMap = null;
            if (name != null) 
			{
                Log.getInfo().write("<MixGaussDiagMap32STC href=\"" + name + "\"/>\n");
                diagGaussMap = MixGaussDiagMap32STC.loadObject(href2fileName(name));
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
            // The one-argument constructor fixes transpose normalization on; no topAll attribute
            // is read, and only backOffScore (default 100) comes from XML.
            MixGaussMap diagGaussMap = new MixGaussDiagMap32STC(mixtureMap);
            diagGaussMap.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
            if (shallStore) {
                setObject(diagGaussMap);
            }
            return diagGaussMap;
        }
    }
}
