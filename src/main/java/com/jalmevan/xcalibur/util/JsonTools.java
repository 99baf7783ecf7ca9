/*
 * Static helpers on the native side that convert between JsonValue and JsonObject, string arrays
 * or float arrays; the private constructor keeps this class from being instantiated.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public final class JsonTools extends RefObject
{
/*
 * These methods interface with the native library.
 */
   private JsonTools(long cptr) {super(cptr);}

   public native static JsonObject unwrapClass(String jsonName, JsonValue value);
   
   public native static JsonValue constructJsonValue(String[] strings);
   
   public native static String[] getStringArray(JsonValue value);
   
   public native static float[] getFloatArray(JsonValue value);
}
