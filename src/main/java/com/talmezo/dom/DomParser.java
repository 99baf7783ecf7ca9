package com.talmezo.dom;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Parses XML from a String or an IInputStream, and both overloads return a Document.
 */
public class DomParser extends RefObject {
	/** Construct a new DomParser. */
	public static native DomParser construct();

	/** Parse a string as XML and return a Document object. */
	public native Document parse(String xml);

	/** Parse an input stream as XML and return a Document object. */
	public native Document parse(IInputStream source);

    /**
     * Protected, so callers get a parser from construct().
     */
    protected DomParser(long handle) {
        super(handle);
    }
}
