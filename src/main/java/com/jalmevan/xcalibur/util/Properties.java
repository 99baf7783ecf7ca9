/*
 * Java handle on a native collection of named Property objects. Typed has and get pairs read the
 * values, and Java-side overloads return a caller's default when the has check fails. Descriptor
 * builds an instance from XML: it either loads one from the file named by href or starts empty,
 * then stores each child element that builds into a Property.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.NodeList;

public class Properties extends RefObject
{
/*
 * These methods interface with the native library.
 */
//
// constructors
	public Properties() {super(Properties_());}
	private static native long Properties_();

	public Properties(ObjectInputStream os) {super(Properties_(os));}
	private static native long Properties_(ObjectInputStream os);

// public methods
	protected Properties(long peer) {super(peer);}

	public native void merge(Properties add);

	public native Properties copy();

	public native String[] getKeys();

	/**
	 * Fetches the whole key array on every call.
	 */
	public int getSize() { return getKeys().length; }

	public native boolean isDefined(String key);

	public native Property getProperty(String key);

	public Property getProperty(int pos)
	{
	   // The index refers to the order returned by getKeys; for example, with three keys,
	   // positions 0 to 2 are valid and position 3 throws.
	   String[] keys = getKeys();
	   if (pos >= 0 && pos < keys.length) {
	      return getProperty(keys[pos]);
	   } else {
	      throw new IllegalArgumentException("index out of bounds");
	   }
	}

	public native void setProperty(Property prop);

	public native void remove(String key);

	public native boolean hasBoolean(String key);

	public native boolean getBoolean(String key);

	/**
	 * Returns defValue whenever hasBoolean(key) is false; the other typed getters with a default
	 * below follow the same pattern.
	 */
	public boolean getBoolean(String key, boolean defValue)
	{
		boolean result = defValue;
		if (hasBoolean(key))
			result = getBoolean(key);
		return result;
	}

	public native boolean hasInt(String key);

	public native int getInt(String key);

	public int getInt(String key, int defValue)
	{
		int result = defValue;
		if (hasInt(key))
			result = getInt(key);
		return result;
	}

	public native boolean hasLong(String key);
	
	public native long getLong(String key);
	
	public long getLong(String key, long defValue) {
		return hasLong(key) ? getLong(key) : defValue;
	}

	public native boolean hasFloat(String key);

	public native float getFloat(String key);

	public float getFloat(String key, float defValue)
	{
		float result = defValue;
		if (hasFloat(key))
			result = getFloat(key);
		return result;
	}

	public native boolean hasString(String key);

	public native String getString(String key);

	public String getString(String key, String defValue)
	{
		String result = defValue;
		if (hasString(key))
			result = getString(key);
		return result;
	}

	public native void setProperty(String key, boolean value);

	public native void setProperty(String key, int value);

	public native void setProperty(String key, long value);
	
	public native void setProperty(String key, float value);

	public native void setProperty(String key, String value);

	public native String toString();

	public native void saveObject(ObjectOutputStream os);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		public Class getType() {return Properties.class;}

		public Object buildObject(boolean first) throws Throwable
		{
			Properties props = null;
			// href is optional; when it is missing the properties start empty.
			String href = getAttribute("href", false);
			if (href != null)
			{
				Log.getInfo().write("<Properties href=\"" + href + "\"/>\n");
				ObjectInputStream os = new ObjectInputStream(new FileInputStream(href2fileName(href)));
				// The stream is closed in finally even if reading the properties throws.
				try {
					props = new Properties(os);
				} finally {
					os.close();
				}
			} else {
				props = new Properties();
			}
			// Registered before the children are built, so they can find it.
			if (first) {setObject(props);}
			NodeList children = getChildNodes();
			int clen = children.getLength();
			for (int i=0 ; i<clen ; i++)
			{
				Object obj = buildNode(children.item(i), props, first);
				// Children that build into something other than a Property are skipped; a Property
				// is added with setProperty.
				if (obj instanceof Property) {props.setProperty((Property)obj);}
			}
			return props;
		}
	}
}
