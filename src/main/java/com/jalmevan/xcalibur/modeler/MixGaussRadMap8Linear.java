/*
 * Wraps a native mixture modeler that is built from a MixtureMap with topAll and two quantil
 * settings, or read from a stream, and passes each handle to MixGaussMap.
 * MixGaussMap.constructOptimizedModeler creates one for a GaussPoolRad, and
 * MixGaussRadMap8LinearNoAdapt is constructed from an instance of it. Its Descriptor builds only
 * by loading an href file, optionally attaching a GaussSelector.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixGaussRadMap8Linear extends MixGaussMap {

    public MixGaussRadMap8Linear(MixtureMap mixtureMap, boolean topAll, float meanQuantil, float ivarQuantil) {
        super(MixGaussRadMap8Linear_(mixtureMap, topAll, meanQuantil, ivarQuantil));
    }

    public MixGaussRadMap8Linear(MixtureMap mixtureMap) {
        // These convenience defaults are topAll true and 0 for both quantils, whereas the STC
        // diagonal variant defaults both quantils to 0.02.
        this(mixtureMap, true, 0.f, 0.f);
    }

    public static native long MixGaussRadMap8Linear_(MixtureMap mixtureMap, boolean topAll, float meanQuantil, float ivarQuantil);

    public MixGaussRadMap8Linear(ObjectInputStream ois) {
        super(MixGaussRadMap8Linear_(ois));
    }

    public static native long MixGaussRadMap8Linear_(ObjectInputStream ois);

    protected MixGaussRadMap8Linear(long handle) {
        super(handle);
    }

    /**
     * The native stream constructor reads the map, and the stream is closed in finally whether
     * reading succeeds or throws.
     */
    public static MixGaussMap loadObject(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new MixGaussRadMap8Linear(ois);
        } finally {
            ois.close();
        }
    }

    /**
     * Decriptor for MixGaussRadMap8Linear
     *
     */
    public static class Descriptor extends MixGaussMap.Descriptor {

        public Descriptor(String nodeName, Attributes initAttributes,
                          Node parent, Document document) {
            super(nodeName, initAttributes, parent, document);
        }

        @Override
        public final Class getType() {
            return MixGaussRadMap8Linear.class;
        }

        @Override
        public Object buildObject(boolean isAnchor) throws Throwable {
            // A plain build passes a null selector, so no GaussSelector is attached.
            return buildObject((GaussSelector) null, isAnchor);
        }

        public Object buildObject(GaussSelector gaussSelector, boolean isAnchor) throws Throwable {
            String fileName = getAttribute("href", true);
            MixGaussMap obj = null;
            if (fileName != null) {
                // writeln supplies the line end that the sibling descriptors append with an
                // explicit newline.
                Log.getInfo().writeln("<MixGaussRadMap8Linear href=\"" + fileName + "\"/>");
                obj = (MixGaussRadMap8Linear.loadObject(href2fileName(fileName)));
            }

            // The back-off score falls back to 100 when the element omits backOffScore.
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
    }

}
