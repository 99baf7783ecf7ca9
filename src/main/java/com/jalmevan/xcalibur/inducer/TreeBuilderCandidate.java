/*
 * Natively held handle to a candidate split in a TreeBuilder. It records an attribute, an offset,
 * a gain, a set count and a list of node names, each readable by position. The gain and the names
 * can be changed after creation. Only code in this package can construct one from tree tables.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;

public class TreeBuilderCandidate extends RefObject {

    private static native long TreeBuilderCandidate_(InducerTreeTable[] tree, int attrib, int idx, int setN);

    TreeBuilderCandidate(InducerTreeTable[] tree, int attrib, int idx, int setN){
        super( TreeBuilderCandidate_( tree, attrib, idx, setN ));
    }

    protected TreeBuilderCandidate(long hObject) {
        super(hObject);
    }

    public native String toString();

    public native String toString(TreeBuilder treeBuilder);

    public native int getSize();
    public native String[] getNodes();
    public native int getAttrib();
    public native int getOffset();
    public native double getGain();
    public native void setGain(double gain);
    public native int getSetN();
    public native String[] getNames();
    public native void setNames(String[] names);
    public native String getName(int idx);
    public native void setName(int idx, String name);
}
