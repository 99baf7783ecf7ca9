package com.talmezo.dom;

/**
 * Root of a node tree and the factory for Element, Attr, Comment and Text nodes. Use importNode to
 * bring in a node from another document.
 */
public class Document extends Node {
	/** Construct a new Document. */
	public static native Document construct();

	/** Create a new Element. */
	public native Element createElement(String tagName);

	/** Create a new Attr. */
	public native Attr createAttribute(String tagName);

	/** Get the document element object. */
	public native Element getDocumentElement();

	/** Create a new Comment. */
	public native Comment createComment(String data);

	/** Create a new Text node. */
	public native Text createTextNode(String text);

	/** Create a new element with a namespace. */
	public native Element createElementNS(String namespaceUri, String qualifiedName);

	/** Import a node. */
	public native Node importNode(Node node, boolean deep);

    /**
     * Protected, so callers get instances from construct(), DomParser.parse or
     * XmlTools.createXmlDocument.
     */
    protected Document(long handle) {
        super(handle);
    }
}
