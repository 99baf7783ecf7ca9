/*
 * Native object descriptor made from a type string, from an existing handle, or by the static
 * construct from an object input stream; native methods merge properties, return them, add a
 * library name and render text.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.util.Properties;
import com.talmezo.base.IObjectDescriptor;

public class ObjectDescriptor extends IObjectDescriptor {
	public ObjectDescriptor(String t)
	{
		super( ObjectDescriptor_(t) );
	}

	private static native long ObjectDescriptor_(String t);
  
public static native IObjectDescriptor construct (ObjectInputStream in);
public native void merge (Properties p); 
public native Properties getPropertiesObject ();
public native void addDll (String dllName);
public native String toString();

	// instance constructor for object placement in C++ library
	protected ObjectDescriptor(long cPtr) {
		super(cPtr);
	}
}
