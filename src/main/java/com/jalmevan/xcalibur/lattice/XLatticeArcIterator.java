/*
 * Cursor over the arcs of an XLattice held in native code, built only from an existing handle
 * through the protected constructor. Accessors report the current arc's word, flags, scores and
 * the indexes of its end nodes. getLeftNode and getRightNode turn those indexes into node
 * iterators through the owning lattice.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class XLatticeArcIterator extends RefObject implements IndexIterator {

    protected XLatticeArcIterator(long p) {
        super(p);
    }

    // RefObject methods
    public final native boolean isNull();

    // Iterator
    public final native boolean hasElements();


    // IndexIterator
    public final native int getIndex();
    public final native int getSize();

    // XLatticeArcIterator methods
    public native XLattice getXLattice();

    public native String toString();

    public native int getWordX();

    public native String getWord();

    public native boolean isFiller();

    public native boolean isAutoPunct();

    public native float getScore();

    public native float getCost();

    public native float getPenalty();

    public native float getLogPost();

    public native int getLeftNodeX();

    public native int getRightNodeX();

    public native int getFromX();

    public native int getToX();

    /**
     * Goes back through getXLattice on each call rather than keeping a reference to the lattice in
     * this object.
     */
    public XLatticeNodeIterator getLeftNode() {
        return getXLattice().getNodeIterator(getLeftNodeX());
    }

    public XLatticeNodeIterator getRightNode() {
        return getXLattice().getNodeIterator(getRightNodeX());
    }

    public native void reset();

    public final native boolean next();
}
