package com.talmezo.dom;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Attribute map returned by Node.getAttributes. Items are looked up by index from 0 to
 * getLength()-1, by name, or by namespace URI plus local name.
 */
public class NamedNodeMap extends RefObject {
	/** Get a node by position in the map */
	public native Node item(int index);

	/** Add a node to the map */
	public native Node setNamedItem(Node arg);

	/** Get a node from the map by name */
	public native Node getNamedItem(String name);

	/** Remove a node from the map by name */
	public native Node removeNamedItem(String name);

	/** 
	 * Get the number of nodes in the map 
	 * The range of valid child node indices is 0 to length-1 inclusive.
	 */
	public native int getLength();


	// methods specific to namespace

	/** Get a node from the map by namespace and local name */
	public native Node getNamedItemNS(String namespaceURI, String localName);

	/** Add a node to the map with a local name and namespace defined in the node.*/
	public native Node setNamedItemNS(Node arg);

	/** Remove a node from the map by namespace and local name */
	public native Node removeNamedItemNS(String namespaceURI, String localName);

    /**
     * Protected, so callers get instances from Node.getAttributes.
     */
    protected NamedNodeMap(long handle) {
        super(handle);
    }
}
