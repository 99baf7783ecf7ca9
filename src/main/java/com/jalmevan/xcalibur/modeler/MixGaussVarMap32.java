/*
 * Wraps a native mixture modeler that holds a beam value and a first-pass MixGaussMap. It can be
 * created three ways: from a MixtureMap with beam, quantils and topAll; from a MixGaussFullMap32
 * plus a first-pass map and beam; or from a stream. The beam and the first-pass map can be read
 * and replaced after construction. Its Descriptor either loads the href file and then overrides
 * the stored back-off score and beam from attributes, or builds a new map from a MixtureMap and
 * attributes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixGaussVarMap32 extends MixGaussMap {

    /**
     * Here topAll is the last argument, unlike the other map factories, where it directly follows
     * the MixtureMap.
     */
    public static native long MixGaussVarMap32_(MixtureMap mixtureMap, float beam, float meanQuantil,
                                                float ivarQuantil, boolean topAll);

    public MixGaussVarMap32(MixtureMap mixtureMap, float beam, float meanQuantil, float ivarQuantil, boolean topAll) {
        super(MixGaussVarMap32_(mixtureMap, beam, meanQuantil, ivarQuantil, topAll));
    }

    public MixGaussVarMap32(MixtureMap mixtureMap, float beam, float meanQuantil, float ivarQuantil) {
        // This overload leaves topAll true.
        this(mixtureMap, beam, meanQuantil, ivarQuantil, true);
    }

    public static native long MixGaussVarMap32_(MixGaussFullMap32 fam, MixGaussMap fpam, float beam);

    public MixGaussVarMap32(MixGaussFullMap32 fam, MixGaussMap fpam, float beam) {
        super(MixGaussVarMap32_(fam, fpam, beam));
    }

    public static native long MixGaussVarMap32_(ObjectInputStream ois);

    public MixGaussVarMap32(ObjectInputStream ois) {
        super(MixGaussVarMap32_(ois));
    }

    protected MixGaussVarMap32(long handle) {
        super(handle);
    }

    public native void setFirstPassAM(MixGaussMap fpam);

    public native MixGaussMap getFirstPassAM();

    public native void setBeam(float beam);

    public native float getBeam();

    public static MixGaussMap loadObject(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new MixGaussVarMap32(ois);
        } finally {
            ois.close();
        }
    }

    /**
     * Decriptor for MixGaussVarMap32
     *
     */
    public static class Descriptor extends MixGaussMap.Descriptor {

        public Descriptor(String nodeName, Attributes initAttributes,
                          Node parent, Document document) {
            super(nodeName, initAttributes, parent, document);
        }

        @Override
        public final Class getType() {
            return MixGaussVarMap32.class;
        }

        @Override
        public Object buildObject(boolean isAnchor) throws Throwable {
            return buildObject((GaussSelector) null, isAnchor);
        }

        public Object buildObject(GaussSelector gaussSelector, boolean isAnchor) throws Throwable {
            String fileName = getAttribute("href", true);
            float beam = getFloatAttribute("beam", 10.0f);
            float backOffScore = getFloatAttribute("backOffScore", 100.0f);

            // The map stays null when there is no href, and then nothing is logged, anchored or
            // built.
            MixGaussVarMap32 obj = null;
            if (fileName != null) {
                Log.getInfo().write("<MixGaussVarMap32 " +
                        "href=\"" + fileName + "\"" +
                        " beam=\"" + beam + "\"" +
                        " backOffScore=\"" + backOffScore + "\"/>\n");

                // The cast holds because loadObject always constructs a MixGaussVarMap32, even
                // though it is declared to return MixGaussMap.
                obj = (MixGaussVarMap32) (MixGaussVarMap32.loadObject(href2fileName(fileName)));
                // The element's values (beam 10 and backOffScore 100 by default) replace whatever
                // the loaded file held, so the logged line shows the values actually in effect.
                obj.setBackOffScore(backOffScore);
                obj.setBeam(beam);

                if (isAnchor) {
                    setObject(obj);
                } // Store object as anchor.
                buildNodes(obj, isAnchor);
            }
            return obj;
        }

        /**
         * The quantils default to 0.02 and beam to 10. topAll is fixed to true by the
         * four-argument constructor, and only backOffScore is applied afterwards.
         */
        public Object buildObject(MixtureMap mixtureMap, boolean isAnchor) throws Throwable {
            float beam = getFloatAttribute("beam", 10.0f);
            float meanQuantil = getFloatAttribute("meanQuantil", 0.02f);
            float ivarQuantil = getFloatAttribute("ivarQuantil", 0.02f);

            MixGaussVarMap32 obj =
                new MixGaussVarMap32(mixtureMap, beam, meanQuantil, ivarQuantil);
            obj.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));

            return obj;
        }
    }
}
