/*
 * A native cursor over lattice nodes, as returned by Lattice.nodes and Lattice.nodesAt. For the
 * current node it exposes the frame, the state, the node index and a settable cost.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterates over nodes in the lattice.
 */
public class LatticeNodeIterator extends RefObject implements IndexIterator {
    // ------------------------------------------------------------------------------------------------
    protected LatticeNodeIterator(long ptr) {
        super(ptr);
    }

    public final native int getIndex();

    // ------------------------------------------------------------------------------------------------
    public final native int getSize();

    public final native boolean isNull();

    // ------------------------------------------------------------------------------------------------
    public final native boolean hasElements();

    public native Lattice getLattice();

    public native int getFrame();

    public native long getState();

    public native int getInst();

    /**
     * Gives the arcs of the current node. Each arc's toNode returns to node iteration, so these
     * two calls step from node to arc to node.
     */
    public native LatticeArcIterator arcs();

    public native float getCost();

    public native void setCost(float Value);

    public native int getNodeIndex();

    public native void reset();

    public final native boolean next();
}
