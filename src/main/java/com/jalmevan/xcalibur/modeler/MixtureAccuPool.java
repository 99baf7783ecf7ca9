/*
 * Wraps a native pool of mixture accumulators. The pool can be read from and written to files,
 * inspected for size, capacity and per-mixture component counts, scaled, checked for compatibility
 * with another pool and turned into a MixturePool. loadObject creates a new pool from a file,
 * whereas loadObjectAdd feeds a further file's stream into an existing instance through a native
 * method. The Descriptor loads a pool from its href attribute.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixtureAccuPool extends RefObject {

    /**
     * This factory is private, so other code creates pools only through the stream constructor,
     * loadObject or the protected handle constructor.
     */
    private static native long MixtureAccuPool_(ObjectInputStream ois);

    public MixtureAccuPool(ObjectInputStream ois) {
        super(MixtureAccuPool_(ois));
    }

    protected MixtureAccuPool(long handle) {
        super(handle);
    }

    @Override
    public native String toString();

    public native String toString(int mixtureIndex);

    public native int getSize();

    public native int getCapacity();

    public native boolean isCompatible(MixtureAccuPool gsap);

    public native int getComponentN(int mixtureIndex);

    public native void scale(double scalingFactor);

    public native float getCount(int gaussIndex);

    public native MixturePool createMixturePool();

    /**
     * The pool is assigned inside try and returned after finally, so the stream is closed on both
     * the success and the failure path.
     */
    public static MixtureAccuPool loadObject(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        MixtureAccuPool obj;
        try {
            obj = new MixtureAccuPool(ois);
        } finally {
            ois.close();
        }
        return obj;
    }

    public native void loadObjectAdd(ObjectInputStream ois);

    /**
     * Uses the same open-and-close pattern as loadObject, but the stream goes to the native
     * instance method, so this pool is changed in place instead of a new one being returned.
     */
    public void loadObjectAdd(String fileName) {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName));
        try {
            loadObjectAdd(ois);
        } finally {
            ois.close();
        }
    }

    public native void saveObject(ObjectOutputStream oos);

    public void saveObject(String fileName) {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            saveObject(oos);
        } finally {
            oos.close();
        }
    }

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        public Descriptor(String nodeName, Attributes initAttributes,
                          Node parent, Document document) {
            super(nodeName, initAttributes, parent, document);
        }

        @Override
        public Class getType() {
            return MixtureAccuPool.class;
        }

        /**
         * Logs and then loads the pool named by href; no other attribute is read.
         */
        public Object buildObject(boolean isAnchor) throws Throwable {
            Object obj = null;
            String fileName = getAttribute("href", true);

            Log.getInfo().writeln("<MixtureAccuPool href=\"" + fileName + "\"/>");
            obj = MixtureAccuPool.loadObject(href2fileName(fileName));

            if (isAnchor) {
                setObject(obj);
            } // Store object as anchor.
            buildNodes(obj, isAnchor);

            return obj;
        }
    }
}
