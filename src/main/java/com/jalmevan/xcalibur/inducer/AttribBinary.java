/*
 * Native attribute created from a name alone. Its descriptor builds one from the required name
 * attribute and puts it into the AttribMap supplied by Attrib.Descriptor.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AttribBinary extends Attrib
{
  public AttribBinary(String name)
  { super(AttribBinary_(name)); }

  private static native long AttribBinary_(String name);

  protected AttribBinary(long ref)
  { super(ref); }

  public native int getValue(String value);

  public native String getValue(int value) throws IndexOutOfBoundsException;

  public static class Descriptor extends Attrib.Descriptor
  {
    public Descriptor(String tag, Attributes a, Node list, Document d)
        throws Throwable
    { super(tag, a, list, d); }

    public final Class getType()
    { return AttribBinary.class; }

    /**
     * The attribute is added to the map before child nodes are built. With sharing, it is also
     * registered as this descriptor's object before buildNodes runs.
     */
    public Attrib buildObject(AttribMap map, boolean isShared)
        throws Throwable
    {
      String name = getAttribute("name", true);

      AttribBinary attrib = new AttribBinary(name);
      map.put(attrib);

      if (isShared) setObject(attrib);
      buildNodes(attrib, isShared);

      return attrib;
    }
  }
}
