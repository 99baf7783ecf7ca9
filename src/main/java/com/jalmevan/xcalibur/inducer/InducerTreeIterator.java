/*
 * Cursor over the items of a native InducerTree, with every method forwarded to native code. It is
 * positioned by next, root, find by name or context, and advance by context, each reporting
 * success as a boolean. At the current position it reads the name, model, gain and gamma, and it
 * offers put, resetTreeTable and pruneTreeTable. InducerTree.pruneTreeTables calls pruneTreeTable
 * at each position from begin while hasElements is true and sums the results.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

//-----------------------------------------------------------------------------
//   class InducerTreeIterator
//-----------------------------------------------------------------------------
public class InducerTreeIterator
    extends RefObject
    implements IndexIterator{
    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------
    protected InducerTreeIterator (long address) {
        super(address);
    }

    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------
    public native String toString();

    public final native int getIndex();

    public final native int getSize();

    /**
     * The leaf and partition descriptors test isNull on the iterator returned by
     * InducerTree.find(name) to learn whether an item with that name already exists.
     */
    public final native boolean isNull();

    public final native boolean hasElements();

    public native InducerTree getInducerTree();

    public native InducerTreeItem getNode();

    public final native short getMaxLeft();

    public final native short getMaxRight();

    public native String getName();

    public native int getModel();

    public native int getModel(Context context);

    public native double getGain();

    public native double getGamma();

    public native double computeGamma();

    public final native int put (Context context, int model, float incr);

    public final native int put (Context context, float incr);

    public final native int put (Context context);

    public native void resetTreeTable();

    public native int pruneTreeTable(float minCounts);

    public final native boolean find(String name);

    public final native boolean find(Context context);

    public final native boolean next();

    public final native boolean root();

    public final native boolean advance(Context context);
}
