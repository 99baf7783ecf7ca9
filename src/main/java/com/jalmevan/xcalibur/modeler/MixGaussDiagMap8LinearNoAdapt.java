/*
 * Wraps an existing MixGaussDiagMap8Linear in a natively backed modeler feature, or restores one
 * from an object stream, and can save itself back to a stream. Its Descriptor builds the wrapper
 * around a map supplied by the caller, stores it when asked, then builds child nodes against it.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Wraps a MixGaussDiagMap8Linear without adapting it.
 */
public class MixGaussDiagMap8LinearNoAdapt extends ModelerFeature {
    public MixGaussDiagMap8LinearNoAdapt(MixGaussDiagMap8Linear diag8Map) {
        super(MixGaussDiagMap8LinearNoAdapt_(diag8Map));
    }
    protected static native long MixGaussDiagMap8LinearNoAdapt_(MixGaussDiagMap8Linear diag8Map);

    public MixGaussDiagMap8LinearNoAdapt(ObjectInputStream is) {
        super(MixGaussDiagMap8LinearNoAdapt_(is));
    }
    protected static native long MixGaussDiagMap8LinearNoAdapt_(ObjectInputStream is);

    protected MixGaussDiagMap8LinearNoAdapt(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Save the object.
     */
    public native void saveObject(ObjectOutputStream os);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor 
	{
        public Descriptor(String name, Attributes atts, Node node, Document doc) {
            super(name, atts, node, doc);
        }

        @Override
        public Class getType() {
            return MixGaussDiagMap8LinearNoAdapt.class;
        }

        /**
         * Reads no XML attributes; the wrapped map comes entirely from the caller, and the wrapper
         * is stored before its child nodes are built.
         */
        public Object buildObject(MixGaussDiagMap8Linear map, boolean shallStore) throws Throwable {
            MixGaussDiagMap8LinearNoAdapt mapTemp;
            mapTemp = new MixGaussDiagMap8LinearNoAdapt(map);

            // done, save reference and return
            if (shallStore) {
                setObject(mapTemp);
            }
            // build subnodes
            buildNodes(mapTemp, shallStore);
            return mapTemp;
        }
    }
}
