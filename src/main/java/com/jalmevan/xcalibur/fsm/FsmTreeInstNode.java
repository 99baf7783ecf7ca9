/*
 * Holds one native node of a parse-tree instance: a content string plus zero or more child nodes,
 * built either as a leaf or from an array of children. FsmTree.parseTree(FsmPath) returns trees of
 * these nodes.
 */
package com.jalmevan.xcalibur.fsm;

public class FsmTreeInstNode extends com.jalmevan.xcalibur.itf.RefObject
{
    private static native long FsmTreeInstNode_(String content);
    public FsmTreeInstNode(String content)
    {
        super(FsmTreeInstNode_(content));
    }

    private static native long FsmTreeInstNode_(String content, FsmTreeInstNode in[]);
    public FsmTreeInstNode(String content, FsmTreeInstNode in[])
    {
        super(FsmTreeInstNode_(content, in));
    }

    /**
     * Wraps an existing native handle; no new node is created.
     */
    protected FsmTreeInstNode(long h)
    {
        super(h);
    }

    public native String toString();

    public native int getChildN();

    public native boolean isLeaf();

    public native String getContent();

    public native FsmTreeInstNode getChild(int i);
}
