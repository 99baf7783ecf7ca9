package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A node of a GaussAdaptTree.
 */

public class GaussAdaptTreeNode extends RefObject
{
    /**
    Creates a GaussAdaptTreeNode.
    */
    public GaussAdaptTreeNode(int maxGaussN, int gaussShare, int leftChildId, int rightChildId) {
	// The native node is created before RefObject wraps its handle. The four int arguments are
	// passed through unchanged.
	super(GaussAdaptTreeNode_(maxGaussN, gaussShare, leftChildId, rightChildId));
    };

    /**
     * Wraps an existing native handle without creating a new node.
     */
    protected GaussAdaptTreeNode(long nativeHandle) {
	super(nativeHandle);
    };

    public static native long GaussAdaptTreeNode_(int maxGaussN, int gaussShare, int leftChildId, int rightChildId);

    public static native long GaussAdaptTreeNode_(ObjectInputStream is);

    /**
    Returns an informative string.
    */
    @Override
    public native String toString();

    /**
    Saves this to an ObjectOutputStream so that it can be reloaded later.
    */
    public native void saveObject(ObjectOutputStream os);
}
