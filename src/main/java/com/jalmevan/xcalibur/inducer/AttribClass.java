/*
 * Native attribute whose values are a list of names added through put, with an optional default.
 * Its descriptor creates the attribute from the required name and adds it to the map. It applies
 * the default attribute if present, then lets text children supply the values.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.Text;

import java.util.StringTokenizer;

public class AttribClass extends Attrib
{
  public AttribClass(String name)
  { super(AttribClass_(name)); }

  private static native long AttribClass_(String name);

  protected AttribClass(long ref)
  { super(ref); }

  public native void setDefault(int value_id);

  public native void setDefault(String value);

  public native int getDefault();

  public native int getSize();

  public native int put(String value);

  public native int getValue(String value);

  public native String getValue(int value) throws IndexOutOfBoundsException;

  public static class Descriptor extends Attrib.Descriptor
  {
    public Descriptor(String tag, Attributes a, Node list, Document d)
        throws Throwable
    { super(tag, a, list, d); }

    public final Class getType()
    { return AttribClass.class; }

    /**
     * Each token in a text child, split on space, newline or tab, is put as a value in order, so
     * the text "a b\n c" puts a, b, then c. With sharing, the text node is removed once it has
     * been consumed.
     */
    public Object buildText(Text x, Object o, boolean isShared)
        throws Throwable
    {
      AttribClass attrib = (AttribClass)o;
      StringTokenizer strToks = x.getTokenizer(" \n\t");
      while (strToks.hasMoreTokens())
      {
        attrib.put(strToks.nextToken());
      }
      if (isShared) removeChild(x);
      return null;
    }

    public Attrib buildObject(AttribMap map, boolean isShared)
        throws Throwable
    {
      String name = getAttribute("name", true);

      AttribClass attrib = new AttribClass(name);
      map.put(attrib);

      String defaultValue = getAttribute("default");
      // The default is set by name before buildNodes adds values from text children.
      if (defaultValue != null) attrib.setDefault(defaultValue);

      if (isShared) setObject(attrib);
      buildNodes(attrib, isShared);

      return attrib;
    }
  }
}
