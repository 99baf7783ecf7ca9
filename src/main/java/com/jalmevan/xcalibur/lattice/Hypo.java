/*
 * Holds one recognition hypothesis as a native object bound to a Dict. It stores a sequence of
 * word entries, added with put, along with a final cost and a complete flag. A Hypo is created
 * empty from a Dict, read from an ObjectInputStream, or loaded from a file by name. Its words are
 * read through the HypoIterator returned by begin, which the two getHypoString methods walk to
 * build text. saveObject writes it back to a stream or a named file.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;

public class Hypo extends RefObject {
    public Hypo(Dict pDict) {
        super(Hypo_(pDict));
    }

    public Hypo(ObjectInputStream stream, Dict pDict) {
        super(Hypo_(stream, pDict));
    }

    // ------------------------------------------------------------------------------------------------
    protected Hypo(long ptr) {
        super(ptr);
    }

    private static native long Hypo_(Dict pDict);

    private static native long Hypo_(ObjectInputStream stream, Dict pDict);

    public native com.jalmevan.xcalibur.inducer.Dict getDict();

    public final native int getSize();

    public native double getFinalCost();

    public native void setFinalCost(float Value);

    public native boolean isComplete();

    public native void setComplete(boolean Value);

    public native void put(int WordIndex,
                           boolean isFiller, int From, int To, float Cost, float Score,
                           long State, float From2Start);

    public final native HypoIterator begin();

    // ------------------------------------------------------------------------------------------------
    public String getHypoString() {
        HypoIterator pHypoIterator = begin();
        StringBuffer hypoStr = new StringBuffer();
        String word;
        while (pHypoIterator.hasElements()) {
            word = pHypoIterator.getWord();
            hypoStr.append(word + " ");
            pHypoIterator.next();
        }
        return new String(hypoStr);
    }

    // ------------------------------------------------------------------------------------------------
    public String getHypoString(String filter) {
        HypoIterator pHypoIterator = begin();
        StringBuffer hypoStr = new StringBuffer();
        String word;
        while (pHypoIterator.hasElements()) {
            word = pHypoIterator.getWord();
            // Drops any word that begins with filter. For example, with the filter "<" and the
            // words "<s> hi", the result is "hi ".
            if (!word.startsWith(filter)) {
                hypoStr.append(word + " ");
            }
            pHypoIterator.next();
        }
        return new String(hypoStr);
    }

    public native double getScore();

    public native double getCost();

    // ------------------------------------------------------------------------------------------------
    public native double getTotalScore();

    // ------------------------------------------------------------------------------------------------
    public static Hypo loadObject(String fileName, Dict pDict) {
        // The stream is closed in the finally block, so it is released whether the native read
        // succeeds or throws. Any exception still reaches the caller.
        ObjectInputStream stream = new ObjectInputStream(
                new FileInputStream(fileName));
        try {
            return new Hypo(stream, pDict);
        } finally {
            stream.close();
        }
    }

    public void saveObject(String fileName) {
        // The file stream opened here is closed after the native write, even when that write
        // throws.
        ObjectOutputStream stream = new ObjectOutputStream(
                new FileOutputStream(fileName));
        try {
            saveObject(stream);
        } finally {
            stream.close();
        }
    }

    public native void saveObject(ObjectOutputStream file);
}
