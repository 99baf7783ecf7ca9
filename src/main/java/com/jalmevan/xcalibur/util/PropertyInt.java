/*
 * Named int property backed by a native object, with an XML Descriptor that builds one from the
 * name and value attributes.
 */
package com.jalmevan.xcalibur.util;

public class PropertyInt extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public PropertyInt(String key, int value) {super(PropertyInt_(key, value));}

	static private native long PropertyInt_(String key, int value);

// public methods

	protected PropertyInt(long peer) {super(peer);}

	public native int getValue();

	public static class Descriptor extends Property.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyInt.class;}

		/**
		 * Reads the name attribute with the flag true, and the value attribute as an int that
		 * defaults to 0 when absent. On the first pass setObject registers the object before the
		 * child nodes are built.
		 */
		public Object buildObject(boolean first) throws Throwable
		{
			String name = getAttribute("name", true);
			int value = getIntAttribute("value", 0);
			PropertyInt object = new PropertyInt(name, value);
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
