/*
 * Java handle on a native JSON object whose values are stored under string keys. There are typed
 * addValue overloads for scalars, strings, nested objects and arrays, and values are read back as
 * strings, booleans or JsonValue. Equality is decided on the native side.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public class JsonObject extends RefObject
{
/*
 * These methods interface with the native library.
 */
//
// constructors

   protected JsonObject(long cptr) {super(cptr);}

   public JsonObject() {super(JsonObject_());}

   public static native long JsonObject_();

   // public methods

   public native void addValue(String key, JsonValue value);
   public native void addValue(String key, double value);    
   public native void addValue(String key, int value);
   public native void addValue(String key, boolean value);
   public native void addValue(String key, String value);

   public native void addValueConditional(String key, String value);

   public native void addValue(String key, JsonObject value);

   public native void addValueConditional(String key, JsonObject value);

   public native void addValue(String key, JsonValue[] value);
   public native void addValue(String key, String[] value);
   public native void addValue(String key, float[] value);
   public native void addValue(String key, double[] value);

   public native void removeValue(String key);

   public native String[] listKeys();

   /**
    * deflt is the fallback value this getter is given for the key.
    */
   public native String getStringValue(String key, String deflt);
   public native boolean getBooleanValue(String key, boolean deflt);

   public native JsonValue getValue(String key);

	/**
	 * Any argument that is not a JsonObject, null included, yields false; otherwise the native
	 * overload compares the two.
	 */
	public boolean equals(Object that) {
		boolean result = false;
		if (that instanceof JsonObject)
			result = equals((JsonObject)that);
		return result;
	}
   protected native boolean equals(JsonObject that);

   /**
    * The hash is taken from the text returned by toString.
    */
   public int hashCode() {
      return (toString().hashCode());
   }
}
