package com.talmezo.dom;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Serializes a node tree to a String. XmlTools.serialize does the same without creating an
 * instance.
 */
public class DomWriter extends RefObject {
	/** Construct a new DomWriter. */
	public static native DomWriter construct();

	/** Write an xml document to a string. */
	public native String writeToString(Node documentNode);

    /**
     * Protected, so callers get a writer from construct().
     */
    protected DomWriter(long handle) {
        super(handle);
    }
}
