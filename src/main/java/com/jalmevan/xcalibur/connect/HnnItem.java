/*
 * Wraps a native item of an HnnTree that carries a count, a name and a depth. Items are read from
 * an ObjectInputStream together with their parent tree and written with one. The static loadObject
 * and instance saveObject helpers open a file stream, do the native read or write, and then close
 * the stream.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * java wrapping for HnnItem
 */
public class HnnItem extends RefObject {
    protected HnnItem(long id) {
        super(id);
    }

    // ----------------------------------------------------
    private static native long HnnItem_(ObjectInputStream in, HnnTree parent);

    public HnnItem(ObjectInputStream in, HnnTree parent) {
        super(HnnItem_(in, parent));
    }

    // ------------------------------------------------------
    // Native methods
    //

    public native void clearCount();

    public native void setCount(double v);

    public native void incrCount();

    public native void addCount(double count);

    public native String getName();

    public native int getDepth();

    public native void saveObject(ObjectOutputStream o, HnnTree t);

    public native double getCount();

    /**
     * The stream is closed in finally, so a failing native read still releases the file before the
     * exception propagates.
     */
    public static HnnItem loadObject(String fileName, HnnTree parent) {
        ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(fileName));
        HnnItem item;
        try {
            item = new HnnItem(objIn, parent);
        } finally {
            objIn.close();
        }
        return item;
    }

    public void saveObject(String fileName, HnnTree parent) {
        ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            // Calls the native stream overload, passing the tree along as on load.
            saveObject(objOut, parent);
        } finally {
            objOut.close();
        }
    }

}
