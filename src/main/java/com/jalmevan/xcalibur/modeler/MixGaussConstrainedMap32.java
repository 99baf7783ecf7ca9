/*
 * Builds a natively backed gaussian map, either from a mixture map with a transpose-normalize flag
 * and a basis count or by reading a serialized map from an object stream. The nested Descriptor
 * creates it from XML in two ways: loading from the file named by the href attribute, or building
 * fresh from a MixtureMap. Both ways set the back-off score from XML and store the map on the
 * descriptor when shallStore is true.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Maps a group of gaussians as a sum of constrained gaussians.
 */
public class MixGaussConstrainedMap32 extends MixGaussMap {
    public MixGaussConstrainedMap32(MixtureMap modelMap, boolean shallTransposeNormalize, int basisN) {
        super(MixGaussConstrainedMap32_(modelMap, shallTransposeNormalize, basisN));
    }

    public MixGaussConstrainedMap32(ObjectInputStream is) {
        super(MixGaussConstrainedMap32_(is));
    }

    protected MixGaussConstrainedMap32(long nativeHandle) {
        super(nativeHandle);
    }

    public static native long MixGaussConstrainedMap32_(MixtureMap modelMap, boolean shallTransposeNormalize, int basisN);

    public static native long MixGaussConstrainedMap32_(ObjectInputStream is);

    /**
     * Opens the file, builds the map through the stream constructor, and closes the stream in
     * finally so the file is released even if reading throws.
     */
    public static MixGaussMap loadObject(String fname) {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(fname));
        try {
            return new MixGaussConstrainedMap32(is);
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
            return MixGaussConstrainedMap32.class;
        }
        @Override
        public Object buildObject(boolean shallStore) throws Throwable {
            // The cast picks the GaussSelector overload, so this runs the file-loading path with
            // no selector attached.
            return buildObject((GaussSelector) null, shallStore);
        }
        /**
         * Steps run in a fixed order: log and load the href file, set the back-off score (default
         * 100), attach the selector if one is given, store, then build child nodes against the
         * finished map.
         */
        public Object buildObject(GaussSelector selector, boolean shallStore) throws Throwable {
            String name = getAttribute("href", true);
            MixGaussMap map = null;
            if (name != null) 
			{
                Log.getInfo().write("<MixGaussConstrainedMap32 href=\"" + name + "\"/>\n");
                map = MixGaussConstrainedMap32.loadObject(href2fileName(name));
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
        public Object buildObject(MixtureMap mixtureMap, boolean shallStore) throws Throwable {
            // topAll defaults to false and basisN to 256, so a bare element builds a map without
            // transpose normalization over 256 bases; this path builds no child nodes.
            boolean shallTransposeNormalize = getBooleanAttribute("topAll", false);
            int basisN = getIntAttribute("basisN", 256);
            MixGaussMap map = new MixGaussConstrainedMap32(mixtureMap, shallTransposeNormalize, basisN);
            map.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
            if (shallStore) {
                setObject(map);
            }
            return map;
        }
    }
}
