/*
 * Cursor over the nodes of an XLattice held in native code, built only from an existing handle.
 * getPredArcIterator and getSuccArcIterator lead to arc iterators, whose getLeftNode and
 * getRightNode lead back here, so a walk can alternate between nodes and arcs.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class XLatticeNodeIterator extends RefObject implements IndexIterator {

    protected XLatticeNodeIterator(long p) {
        super(p);
    }

    // RefObject methods
    public native String toString();
    public final native boolean isNull();

    // Iterator
    public final native boolean hasElements();


    // IndexIterator
    public final native int getIndex();
    public final native int getSize();

    // XLatticeNodeIterator methods
    public native XLattice getXLattice();

    public native int getFrameX();

    public native XLatticeArcIterator getPredArcIterator();

    public native XLatticeArcIterator getSuccArcIterator();

    public native void reset();

    public final native boolean next();
}
