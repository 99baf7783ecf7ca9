/*
 * Named property that holds any RefObject in a native peer, with an XML Descriptor whose builder
 * takes the held object from its caller.
 */
package com.jalmevan.xcalibur.util;

public class PropertyRefObject extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors
	public PropertyRefObject(String key, com.jalmevan.xcalibur.itf.RefObject value) {super(PropertyRefObject_(key, value));}

	static private native long PropertyRefObject_(String key, com.jalmevan.xcalibur.itf.RefObject value);

// public methods
	protected PropertyRefObject(long peer) {super(peer);}

	public native com.jalmevan.xcalibur.itf.RefObject getValue();


	public static class Descriptor extends Property.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyRefObject.class;}

		/**
		 * The held object comes from the caller, not from attributes; only the name attribute is
		 * read. On the first pass the object is registered with setObject before the child nodes
		 * are built, so they can find it.
		 */
		public Object buildObject(com.jalmevan.xcalibur.itf.RefObject refobj, boolean first) throws Throwable
		{
			// initialize the state
			String name = getAttribute("name", true);
			// construct the object
			PropertyRefObject object = new PropertyRefObject(name, refobj );
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
