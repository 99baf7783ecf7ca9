/*
 * Abstract base for native attributes. Static helpers expose the null attribute and null value
 * markers. Instances report their name, ordering and default, and subclasses convert between value
 * names and value indices.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public abstract class Attrib extends RefObject
{
  protected Attrib(long ref)
  { super(ref); }

  public static native boolean isNull(int attr);

  public static native int getNull();

  public static native boolean isNullValue(int val);

  public static native int getNullValue();

  public native String getName();

  public native boolean isOrdered();

  public native boolean hasDefault();

  public native int getDefault();

  abstract int getValue(String value);

  abstract String getValue(int value) throws IndexOutOfBoundsException;

  /**
   * Resolves the enclosing AttribMap descriptor when constructed and builds that map lazily before
   * handing it to the subclass's buildObject.
   */
  public static abstract class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    protected AttribMap.Descriptor mapDesc_ = null;
    protected AttribMap map_ = null;

    public Descriptor(String tag, Attributes a, Node list, Document d)
        throws Throwable
    {
      super(tag, a, list, d);
      mapDesc_ = (AttribMap.Descriptor)getDescriptor(AttribMap.class);
    }

    public abstract Class getType();

    public abstract Attrib buildObject(AttribMap a, boolean isShared) throws Throwable;

    public Object buildObject(boolean isShared) throws Throwable
    {
      // The map is built shared and cached in map_, so repeated builds on this descriptor reuse it
      // and attributes land in the same map.
      if (map_ == null) map_ = (AttribMap)mapDesc_.getObject(true);
      return buildObject(map_, isShared);
    }
  }
}
