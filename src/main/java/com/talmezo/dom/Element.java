package com.talmezo.dom;

/**
 * Attributes can be set by name with setAttribute, or as Attr nodes made by
 * Document.createAttribute and passed to setAttributeNode.
 */
public class Element extends Node {
	/** Get the tag name of the element. */
	public native String getTagName();

	/** Set an attribute node. */
	public native Attr setAttributeNode(Attr attrNode);

	/** Set the value of an attribute. */
	public native void setAttribute(String attributeName, String value);

	/** Get the value of an attribute. */
	public native String getAttribute(String attributeName);

	/** Determine whether an attribute exists. */
	public native boolean hasAttribute(String attributeName);

    /**
     * Protected, so callers get instances from Document.createElement or createElementNS.
     */
    protected Element(long handle) {
        super(handle);
    }
}
