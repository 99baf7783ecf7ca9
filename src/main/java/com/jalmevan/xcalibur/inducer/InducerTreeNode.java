/*
 * Abstract base for internal InducerTree items, adding native accessors for an attribute index, an
 * offset and a settable next index to InducerTreeItem.
 */
package com.jalmevan.xcalibur.inducer;

public abstract class InducerTreeNode extends InducerTreeItem {
    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------

    protected InducerTreeNode(long ref) {
        super(ref);
    }
    
    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------

    public native int getAttrib();

    public native int getOffset();

    public native int getNext();

    public native void setNext(int next);
}
