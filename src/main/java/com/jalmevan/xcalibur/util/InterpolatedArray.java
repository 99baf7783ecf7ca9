/*
 * Wraps a native lookup table built from paired x and y samples. The table maps a signal value to
 * a control value with getValue, and maps back with getInverse. It can be built from two parallel
 * arrays, from one interleaved array, from a stream, or from an XML element through Descriptor.
 * Each constructor passes the handle returned by its native factory to RefObject.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class InterpolatedArray extends com.jalmevan.xcalibur.itf.RefObject
{
/*
 * These methods interface with the native library.
 */
//
// constructors

   public InterpolatedArray(float[] xIn, float[] yOut) {
      super(InterpolatedArray_(xIn, yOut));
   }
   static private native long InterpolatedArray_(float[] xIn, float[] yOut);
   
   public InterpolatedArray(float[] xyPairs) {
      super(InterpolatedArray_(xyPairs));
   }
   static private native long InterpolatedArray_(float[] xyPairs);
   
   public InterpolatedArray(ObjectInputStream os) {
      super(InterpolatedArray_(os));
   }
   static private native long InterpolatedArray_(ObjectInputStream os);

   // public methods

   protected InterpolatedArray(long cptr) {super(cptr);}

   // converts signal values into control values
   public native float getValue(float sig);
   
   // converts control values into signal values
   public native float getInverse(float ctl);

   public native void saveObject(ObjectOutputStream os);

   public static class Descriptor extends com.jalmevan.xcalibur.util.Property.Descriptor
   {
      public Descriptor(String tag, Attributes attrs, Node node, Document doc) {super(tag, attrs, node, doc);}
      public Class getType() {return InterpolatedArray.class;}

      /**
       * Reads the xVal and yVal attributes as float arrays and uses them as the two parallel
       * arrays. On the first pass the object is registered with setObject before buildNodes runs,
       * so child nodes are built with it already in place.
       */
      public Object buildObject(boolean first) throws Throwable {
         float[] xVal = getFloatArrayAttribute("xVal");
         float[] yVal = getFloatArrayAttribute("yVal");
         InterpolatedArray object = new InterpolatedArray(xVal, yVal);
         if (first) {setObject(object);}
         buildNodes(object, first);
         return object;
      }
   }
}
