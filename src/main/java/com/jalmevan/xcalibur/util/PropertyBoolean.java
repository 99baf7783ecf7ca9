/*
 * Named boolean property backed by a native object, with an XML Descriptor that builds one from
 * the name and value attributes.
 */
package com.jalmevan.xcalibur.util;

public class PropertyBoolean extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public PropertyBoolean(String key, boolean value) {super(PropertyBoolean_(key, value));}
	
	static private native long PropertyBoolean_(String key, boolean value);

// public methods
	
	protected PropertyBoolean(long peer) {super(peer);}

	public native boolean getValue();

	public static class Descriptor extends Property.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyBoolean.class;}

		/**
		 * Reads the name attribute with the flag true and the value attribute with false as its
		 * default, so an element without a value attribute yields false. On the first pass the
		 * object is registered with setObject before buildNodes runs.
		 */
		public Object buildObject(boolean first) throws Throwable
		{
			String name = getAttribute("name", true);
			boolean value = getBooleanAttribute("value", false);
			PropertyBoolean object = new PropertyBoolean(name, value);
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
