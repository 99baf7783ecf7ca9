/*
 * Builds a natively backed diagonal-covariance gaussian map that quantizes means and inverse
 * sigmas linearly to 8 bits, from a mixture map with quantile settings or from a serialized object
 * stream. The quantization ranges can be read back as float arrays. The nested Descriptor loads
 * from the href file or builds from a MixtureMap; both ways may attach a gauss selector and then
 * pass through commonBuildObjectCode, which validates and applies the accumulation settings and
 * back-off score before the map is stored.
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
 * This uses a 8 bit linear quantization scheme for mean and isigma.
 */
public class MixGaussDiagMap8Linear extends MixGaussMap {
    public MixGaussDiagMap8Linear(MixtureMap modelMap, boolean shallTransposeNormalize, float meanQuantiles, float invvarQuantiles) {
        super(MixGaussDiagMap8Linear_(modelMap, shallTransposeNormalize, meanQuantiles, invvarQuantiles));
    }

    /**
     * Defaults are transpose normalization on and a quantile of 0.02 for both means and inverse
     * variances.
     */
    public MixGaussDiagMap8Linear(MixtureMap modelMap) {
        this(modelMap, true, 0.02f, 0.02f);
    }

    public MixGaussDiagMap8Linear(ObjectInputStream is) {
        super(MixGaussDiagMap8Linear_(is));
    }

    protected MixGaussDiagMap8Linear(long nativeHandle) {
        super(nativeHandle);
    }

    public static native long MixGaussDiagMap8Linear_(MixtureMap modelMap, boolean shallTransposeNormalize, float meanQuantiles, float invvarQuantiles);

    public static native long MixGaussDiagMap8Linear_(ObjectInputStream is);

    /**
     * getMeanQuantizationRange and getIsigmaQuantizationRange expose the ranges the linear
     * quantizer uses for means and for inverse sigmas.
     */
    public native float[] getMeanQuantizationRange();

    public native float[] getIsigmaQuantizationRange();

    /**
     * The stream is closed in finally even when reading the map throws.
     */
    public static MixGaussMap loadObject(String fname) {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(fname));
        try {
            return new MixGaussDiagMap8Linear(is);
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
            return MixGaussDiagMap8Linear.class;
        }
        @Override
        public Object buildObject(boolean shallStore) throws Throwable {
            // Passes a null selector, so the file-loading path runs without attaching one.
            return buildObject(null, shallStore);
        }
        /**
         * The selector is attached before commonBuildObjectCode, so the accumulation settings and
         * back-off score are applied to the map after attachment; child nodes are built last,
         * after storing.
         */
        public Object buildObject(GaussSelector selector, boolean shallStore) throws Throwable {
            String name = getAttribute("href", true);
            MixGaussMap map = null;
            if (name != null) 
			{
                Log.getInfo().write("<MixGaussDiagMap8Linear href=\"" + name + "\"/>\n");
                map = MixGaussDiagMap8Linear.loadObject(href2fileName(name));
            }
            if (selector != null) {
                map.attachGaussSelector(selector);
            }
            commonBuildObjectCode(map);
            if (shallStore) {
                setObject(map);
            }
            buildNodes(map, shallStore);
            return map;
        }
        public Object buildObject(MixtureMap model, GaussSelector selector, boolean shallStore) throws Throwable {
            boolean shallTransposeNormalize = getBooleanAttribute("topAll", true);
            // The attribute names are meanQuantil and ivarQuantil, each defaulting to 0.02; this
            // path builds no child nodes.
            float meanQuantiles = getFloatAttribute("meanQuantil", 0.02f);
            float invvarQuantiles = getFloatAttribute("ivarQuantil", 0.02f);

            MixGaussDiagMap8Linear mapTemp = new MixGaussDiagMap8Linear(model, shallTransposeNormalize, meanQuantiles, invvarQuantiles);
            if (selector != null) {
                mapTemp.attachGaussSelector(selector);
            }
            // common code - mainly parameters
            commonBuildObjectCode(mapTemp);

            // done, save reference and return
            if (shallStore) {
                setObject(mapTemp);
            }
            return mapTemp;
        }

        /**
         * Reads shallAccuVars (default true) and accuQuantBitN (default 32) and checks them before
         * touching the map, so a bad combination throws and leaves the map unchanged.
         */
        private void commonBuildObjectCode(MixGaussMap map) throws Throwable {
            // read the parameters
            boolean shallAccuVar = getBooleanAttribute("shallAccuVars", true);
            int accuQuantBitN = getIntAttribute("accuQuantBitN", 32);

            // Checked first: shallAccuVars=true with accuQuantBitN=16 throws here, while the
            // defaults (true, 32) pass both checks.
            if (shallAccuVar && accuQuantBitN != 32) {
                throw new Exception("accuQuantBitN must be 32 if shallAccuVars=true [current implementation restriction]");
            }
            // With shallAccuVars=false any value from 0 to 32 is accepted; for example 40 or -1
            // throws here.
            if (!(0 <= accuQuantBitN && accuQuantBitN <= 32)) {
                throw new Exception("accuQuantBitN must be in [0,32]");
            }
            // use them with the map
            map.setShallAccuVars(shallAccuVar);
            map.setAccuQuantBitN(accuQuantBitN);
            map.setBackOffScore(getFloatAttribute("backOffScore", 100.0f));
        }
    }
}
