/*
 * Named property whose value is a nested Properties collection held by a native peer, with an XML
 * Descriptor that takes the nested collection from its caller.
 */
package com.jalmevan.xcalibur.util;

public class PropertyProperties extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors
	public PropertyProperties(String key, Properties value) {super(PropertyProperties_(key, value));}

	static private native long PropertyProperties_(String key, Properties value);

// public methods
	protected PropertyProperties(long peer) {super(peer);}
	
	public native Properties getValue();

	public static class Descriptor extends Property.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyProperties.class;}

		/**
		 * Unlike the other descriptors, this builder takes the Properties value as an argument and
		 * reads only the name attribute. On the first pass setObject runs before buildNodes.
		 */
		public Object buildObject(Properties props, boolean first) throws Throwable
		{
			// initialize the state
			String name = getAttribute("name", true);
			// construct the object
			PropertyProperties object = new PropertyProperties(name, props );
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
