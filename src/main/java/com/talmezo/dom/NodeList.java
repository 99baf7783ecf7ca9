package com.talmezo.dom;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Ordered list returned by Node.getChildNodes. An empty list has getLength() of 0 and no valid
 * index.
 */
public class NodeList extends RefObject {
	/** Gets a child node by position index.
	 * The range of valid child node indices is 0 to length-1 inclusive.
	 */

	public native Node item(int index);

	/** Get the number of nodes in the list */
	public native int getLength();


    protected NodeList(long handle) {
        super(handle);
    }
}
