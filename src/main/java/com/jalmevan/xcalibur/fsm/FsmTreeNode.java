/*
 * Describes one node of an FsmTree: a name, a tag, a token and a cost. It can also embed a
 * sub-Fsm, and it is an Fsm in its own right, answering initial, arcs and cost natively. Parent
 * and children are referred to by integer indices, not object references, so they are meaningful
 * only within the tree that holds the node.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.word.Vocab;

public class FsmTreeNode extends com.jalmevan.xcalibur.fsm.Fsm
{
    private static native long FsmTreeNode_(String nodeName, String nodeTag, String token, float cost);

    /**
     * Without an explicit cost, the node gets cost 1.0f.
     */
    public FsmTreeNode(String nodeName, String nodeTag, String token)
    {
        super(FsmTreeNode_(nodeName, nodeTag, token, 1.0f));
    }

    public FsmTreeNode(String nodeName, String nodeTag, String token, float cost)
    {
        super(FsmTreeNode_(nodeName, nodeTag, token, cost));
    }

    private static native long FsmTreeNode_(String nodeName, String nodeTag, String token, Fsm fsm, float cost);

    /**
     * Embeds fsm with the same default cost of 1.0f as the plain constructor.
     */
    public FsmTreeNode(String nodeName, String nodeTag, String token, Fsm fsm)
    {
        super(FsmTreeNode_(nodeName, nodeTag, token, fsm, 1.0f));
    }

    public FsmTreeNode(String nodeName, String nodeTag, String token, Fsm fsm, float cost)
    {
        super(FsmTreeNode_(nodeName, nodeTag, token, fsm, cost));
    }

    protected FsmTreeNode(long h)
    { super(h); }

    public native String getName();
    public native String getTag();
    public native String getToken();

    public native boolean hasFsm();
    public native Fsm getFsm();

    /**
     * hasParent should be checked before this index is relied on.
     */
    public native int getParentIdx();
    public native boolean hasParent();

    /**
     * getChildIdxA returns all child indices at once; getChildN and getChildIdx give the same
     * information one index at a time.
     */
    public native int[] getChildIdxA();
    public native int getChildN();
    public native int getChildIdx(int ic);

    public native long initial();

    public native FsmArcIterator arcs(int st);

    public native float cost(int st);

    public native boolean hasInput();
    public native Vocab getInputVocab();
    public native boolean hasOutput();
    public native Vocab getOutputVocab();
}
