/*
 * Java handle for one native item of an InducerTree, exposing its name, gain, gamma and model
 * index. The abstract Descriptor lets leaf and partition descriptors be built without being handed
 * a tree. buildObject(memoize) finds the InducerTree descriptor, gets its tree object, caches
 * both, and passes the tree to the subclass's buildObject(tree, memoize).
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

//-----------------------------------------------------------------------------
//   InducerTreeItem
//-----------------------------------------------------------------------------
public class InducerTreeItem extends RefObject {
    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------
    protected InducerTreeItem(long address) {
        super(address);
    }

    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------
    public final native String getName();

    public native double getGain();

    public native double getGamma();

    public native void setGamma(double gamma);

    public native int getModel();

    //-------------------------------------------------------------------------
    //   InducerTreeItem.Descriptor
    //-------------------------------------------------------------------------
    public static abstract class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        /**
         * Cached tree descriptor and tree. Both stay null until buildObject(boolean) runs, because
         * the subclasses' buildObject(tree, memoize) does not set them, and
         * InducerTreePartition.Descriptor reads tree_ when it builds its child items.
         */
        protected InducerTree.Descriptor treeDesc_ = null;
        protected InducerTree            tree_     = null;

        //---------------------------------------------------------------------
        //   Constructor
        //---------------------------------------------------------------------
        public Descriptor (String     name,       Attributes attrs,
                           Node       parent,     Document  doc)
            throws Throwable   {
            super(name, attrs, parent, doc);
        }

        //---------------------------------------------------------------------
        //   getType
        //---------------------------------------------------------------------
        @Override
        public abstract Class getType();

        //---------------------------------------------------------------------
        //   buildObject
        //---------------------------------------------------------------------
        public abstract InducerTreeItem buildObject(InducerTree table,
                                                    boolean     memoize)
            throws Throwable;

        public Object buildObject(boolean memoize) throws Throwable {
            // The lookup runs only on the first call for this descriptor; later calls reuse the
            // cached tree even when memoize differs.
            if (tree_ == null) {
                treeDesc_ = (InducerTree.Descriptor)getDescriptor(InducerTree.class);
                tree_     = (InducerTree)treeDesc_.getObject(memoize);
            }
            return buildObject(tree_, memoize);
        }
    }
}
