package com.talmezo.dom;

/**
 * Character content node created by Document.createTextNode.
 */
public class Text extends Node {
	/** Get the data contained in the text node. */
	public native String getData();

    /**
     * Protected, so callers get instances from Document.createTextNode.
     */
    protected Text(long handle) {
        super(handle);
    }
}
