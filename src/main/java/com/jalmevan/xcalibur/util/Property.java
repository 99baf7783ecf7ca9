/*
 * Base wrapper for a single named native property, which can be read from a stream or written to
 * one. Its subclasses each hold one value type and build themselves from XML. The nested
 * Descriptor supplies only getType, for descriptors to extend.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class Property extends RefObject
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public Property(ObjectInputStream os) {super(Property_(os));}

	static private native long Property_(ObjectInputStream os);

	// public methods

	protected Property(long peer) {super(peer);}

	public native String getName();

	public native void setName( String key );

	public native String toString();

	/**
	 * The comparison is done on the native side.
	 */
	public native boolean equal(Property prop2);

	public native void saveObject(ObjectOutputStream os);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs, 
		                      com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc) 
		{	super(tag, attrs, parentNode, doc);}
		
		// abstract method definitions
		public Class getType() {return Property.class;}
	}
}
