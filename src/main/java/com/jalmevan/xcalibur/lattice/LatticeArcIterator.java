/*
 * A native cursor over the arcs leaving one lattice node. For the current arc it reads and writes
 * the word, the filler flag, the cost and the score, and it gives the target node through getTo.
 * LatticeNodeIterator.arcs hands out these iterators, and toNode links back to node iteration, so
 * the two iterator types together walk the lattice.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterates over all arcs of a node in the lattice.
 */
public class LatticeArcIterator extends RefObject implements IndexIterator {
    // ------------------------------------------------------------------------------------------------
    protected LatticeArcIterator(long ptr) {
        super(ptr);
    }

    public final native int getIndex();

    // ------------------------------------------------------------------------------------------------
    public final native int getSize();

    public final native boolean isNull();

    // ------------------------------------------------------------------------------------------------
    public final native boolean hasElements();

    public native Lattice getLattice();

    public native int getWordIndex();

    public native String getWord();

    public native boolean isFiller();

    public native void setFiller(boolean Value);

    public native float getCost();

    public native void setCost(float Value);

    public native float getScore();

    public native void setScore(float Value);

    public native int getTo();

    public native boolean isAutoPunct();

    public native void reset();

    public final native boolean next();

    /**
     * Passes the arc's getTo value to Lattice.nodes on the owning lattice. That method's
     * documentation calls its argument a start index, so the returned node iterator begins at this
     * arc's target.
     */
    public LatticeNodeIterator toNode() {
        int i = getTo();
        Lattice pLattice = getLattice();
        return pLattice.nodes(i);
    }
}
