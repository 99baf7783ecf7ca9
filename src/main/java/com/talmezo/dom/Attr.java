package com.talmezo.dom;

/**
 * Attribute node whose value is read and written through native code.
 */
public class Attr extends Node {
	/** Set the value of the Attr. */
	public native void setValue(String value);

	/** Get the value of the Attr. */
	public native String getValue();

    /**
     * Protected, so callers get instances from Document.createAttribute rather than wrapping a
     * handle themselves.
     */
    protected Attr(long handle) {
        super(handle);
    }
}
