/*
 * Named float property backed by a native object, with an XML Descriptor that builds one from the
 * name and value attributes.
 */
package com.jalmevan.xcalibur.util;

public class PropertyFloat extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public PropertyFloat(String key, float value) {super(PropertyFloat_(key, value));}

	static private native long PropertyFloat_(String key, float value);

// public methods

	protected PropertyFloat(long peer) {super(peer);}

	public native float getValue();

	public static class Descriptor extends Property.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyFloat.class;}

		/**
		 * Reads the name attribute with the flag true, and the value attribute as a float that
		 * defaults to 0.0F when absent. On the first pass the object is registered with setObject
		 * before the child nodes are built.
		 */
		public Object buildObject(boolean first) throws Throwable
		{
			String name = getAttribute("name", true);
			float value = getFloatAttribute("value", 0.0F);
			PropertyFloat object = new PropertyFloat(name, value);
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
