package com.talmezo.dom;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Static shortcuts that parse into a Document or serialize a Node without constructing a DomParser
 * or DomWriter.
 */
public class XmlTools extends RefObject {
	/** Construct a Document object from a string or IInputStream. */
	public static native Document createXmlDocument(String source);
	public static native Document createXmlDocument(IInputStream source);

	/** Serialize a Node to an XML string. */
	public static native String serialize(Node node);

    protected XmlTools(long handle) {
        super(handle);
    }
}
