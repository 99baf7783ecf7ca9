/*
 * A native cursor over the word entries of a Hypo. For the current entry it exposes the word, its
 * index, the filler flag, the frame span, score, cost, confidence and state. Callers check
 * hasElements before reading and call next to advance, as Hypo.getHypoString does.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class HypoIterator extends RefObject implements IndexIterator {
    protected HypoIterator(long ptr) {
        super(ptr);
    }

    public native String toString();

    public final native int getIndex();

    public final native int setIndex(int index);

    public final native int getSize();

    public final native boolean isNull();

    public final native boolean hasElements();

    // ----------------------------------------------------------------------------------------------
    public native Hypo getHypo();

    public native String getWord();

    public native int getWordIndex();

    public native boolean isFiller();

    public native int getFrom();

    public native int getTo();

    public native double getScore();

    public native double getCost();

    public native float getConfidence();

    public native long getState();

    public native void setState(long state);

    public native void setConfidence(float Value);

    public native boolean isAutoPunct();

    /**
     * Returns a boolean, but Hypo's loops ignore it and stop on hasElements instead.
     */
    public final native boolean next();
}
