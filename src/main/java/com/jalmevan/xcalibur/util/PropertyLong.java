/*
 * Named long property backed by a native object, with an XML Descriptor that builds one from the
 * name and value attributes.
 */
package com.jalmevan.xcalibur.util;

public class PropertyLong extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public PropertyLong(String key, long value) {super(PropertyLong_(key, value));}

	static private native long PropertyLong_(String key, long value);

// public methods

	protected PropertyLong(long peer) {super(peer);}

	public native long getValue();

	public static class Descriptor extends Property.Descriptor
	{
		private static final long serialVersionUID = 1L;
		
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyLong.class;}

		/**
		 * Reads the name attribute with the flag true, and the value attribute as a long that
		 * defaults to 0L when absent. On the first pass the object is registered with setObject
		 * before buildNodes runs, so children can see it.
		 */
		public Object buildObject(boolean first) throws Throwable
		{
			String name = getAttribute("name", true);
			long value = getLongAttribute("value", 0L);
			PropertyLong object = new PropertyLong(name, value);
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
