/*
 * Java handle on a single native JSON value of one of five kinds: number, string, object, array or
 * boolean. Each kind has its own constructor, and the native getType returns an int kind code.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public class JsonValue extends RefObject
{
   /**
    * These methods interface with the native library.
    */
   public static enum JsonType {
     /**
      * The codes match the int constants below, so getType() can be compared with either NUMBER or
      * JsonType.NUMBER.intValue().
      */
     NUMBER(1), STRING(2), OBJECT(3), ARRAY(4), BOOLEAN(5);

     private final int value_;
     public int intValue() {return value_;}
     private JsonType(int value) {this.value_ = value;}
   };

   /**
    * Plain int copies of the enum codes, for comparing directly with getType().
    */
   public static final int NUMBER = 1;
   public static final int STRING = 2;
   public static final int OBJECT = 3;
   public static final int ARRAY = 4;
   public static final int BOOLEAN = 5;

   //
   // constructors

   protected JsonValue(long cptr) {super(cptr);}

   public JsonValue(boolean value) {super(JsonValue_(value));}
   public static native long JsonValue_(boolean value);

   public JsonValue(double value) {super(JsonValue_(value));}
   public static native long JsonValue_(double value);

   public JsonValue(JsonValue[] values) {super(JsonValue_(values));}
   public static native long JsonValue_(JsonValue[] values);

   public JsonValue(String value) {super(JsonValue_(value));}
   public static native long JsonValue_(String value);

   public JsonValue(JsonObject value) {super(JsonValue_(value));}
   public static native long JsonValue_(JsonObject value);

   // public methods
   public native int getType();

   public native String stringValue();

   public native double numberValue();

   public native boolean booleanValue();

   public native JsonObject objectValue();

   public native JsonValue[] arrayValue();

	/**
	 * null or any other type gives false; two JsonValues are compared by the native overload.
	 */
	public boolean equals(Object that) {
		boolean result = false;
		if (that instanceof JsonValue)
			result = equals((JsonValue)that);
		return result;
	}
   protected native boolean equals(JsonValue that);

   /**
    * The hash is taken from the text returned by toString.
    */
   public int hashCode() {
      return (toString().hashCode());
   }

}
