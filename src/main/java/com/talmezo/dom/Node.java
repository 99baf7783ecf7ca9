package com.talmezo.dom;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Base of all DOM wrappers, and its behavior lives in native code behind the handle. The type
 * codes start at 0 for ELEMENT_NODE, which is one below the W3C DOM numbering. Compare
 * getNodeType() only against these constants, never against org.w3c.dom.Node values.
 */
public class Node extends RefObject {
	/** Node types */

	/**The node is an Element.*/
	public static final int ELEMENT_NODE = 0;
	/**The node is an Attr.*/
	public static final int ATTRIBUTE_NODE = 1;
	/**The node is a Text node. */
	public static final int TEXT_NODE = 2 ;
	/**The node is a CDATASection.  */
	public static final int CDATA_SECTION_NODE = 3;
	/**The node is an XML entity reference.*/
	public static final int ENTITY_REFERENCE_NODE = 4 ;
	/**The node is an XML entity. */
	public static final int ENTITY_NODE = 5 ;
	/**The node is a ProcessingInstruction of an XML document. */
	public static final int PROCESSING_INSTRUCTION_NODE = 6;
	/**The node is a Comment */
	public static final int COMMENT_NODE = 7;
	/**The node is a Document  */
	public static final int DOCUMENT_NODE = 8 ;
	/**The node is a DocumentType  */
	public static final int DOCUMENT_TYPE_NODE = 9;
	/**The node is a DocumentFragment. */
	public static final int DOCUMENT_FRAGMENT_NODE = 10 ;
	/**The node is a Notation. */
	public static final int NOTATION_NODE = 11;

	/** Get the type of the node. */
	public native int getNodeType();

	/** Get the name of the node. */
	public native String getNodeName();

	/** Append a child to the node. */
	public native Node appendChild(Node newChild);

	/** Replace a child of the node. */
	public native Node replaceChild(Node newChild, Node oldChild);

	/** Remove a child of the node. */
	public native Node removeChild(Node oldChild);

	/** Get the child nodes. */
	public native NodeList getChildNodes();

	/** Get the Document object containing the node. */
	public native Document getOwnerDocument();

	/** Get the parent node. */
	public native Node getParentNode();

	/** Get the next sibling node. */
	public native Node getNextSibling();

	/** Get the previous sibling node. */
	public native Node getPreviousSibling();

	/** Get the first child. */
	public native Node getFirstChild();

	/** Clone the node. */
	public native Node cloneNode(boolean deep);

	/** Get a NamedNodeMap containing the attributes of this node. */
	public native NamedNodeMap getAttributes();

	/** Get the namespace of the node. */
	public native String getNamespaceURI();

	/** Get the prefix of the node. */
	public native String getPrefix();

	/** Get the local name of the node. */
	public native String getLocalName();

    /**
     * Subclasses pass their native handle through to RefObject unchanged.
     */
    protected Node(long handle) {
        super(handle);
    }
}
