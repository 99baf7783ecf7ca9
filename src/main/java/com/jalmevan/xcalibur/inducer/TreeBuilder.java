package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Native helper that grows an InducerTree. Candidates are created by partition, held with push,
 * top, pop and isEmpty, and applied with split.
 */
public class TreeBuilder extends RefObject {

    private static native long TreeBuilder_(InducerTree inducerTree);

    public TreeBuilder(InducerTree inducerTree){
        super( TreeBuilder_( inducerTree ));
    }

    protected TreeBuilder( long hObject){
        super( hObject );
    }

    public native InducerTree getInducerTree();

    public native InducerTable getInducerTable();

    /**
     * Append new child node Induction tree node
     *
     * @param data real tree node name
     * @return index of new node in the tree.
     */
    public native int append(String data);

    /**
     * Append new child node Induction tree node. The node is appended to the node with idx
     *
     * @param data real tree node name
     * @param idx index of parent node.
     * @return index of new node in the tree.
     */
    public native int append(String data, int idx);

    /**
     * Append new child node Induction tree node. The node is appended to the node with idx
     *
     * @param attribId attribute identifier
     * @param idx index of parent node.
     * @return index of new node in the tree.
     */
    public native int append(int attribId, int idx);

    public native TreeBuilderCandidate partition(String[] items, int attrib, int idx, double gamma);

    public native TreeBuilderCandidate partition(String[] words, String firstClass, int freq0, int attrib, int idx, double gamma);

    /**
     * Check isEmpty before calling top or pop.
     */
    public native boolean isEmpty();

    public native TreeBuilderCandidate top();

    public native TreeBuilderCandidate pop();

    public native void push(TreeBuilderCandidate candidate);

    public native double split(TreeBuilderCandidate candidate);
}
