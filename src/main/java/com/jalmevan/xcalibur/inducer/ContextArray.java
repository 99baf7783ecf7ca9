/*
 * Native context over an int array of instance indices, with a short offset and an attribute
 * index. The convenience constructors resolve a name to indices with getIndices and an attribute
 * name to an index, or use the map's null index when no attribute is given. Its descriptor
 * assembles one from child nodes.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

public class ContextArray extends Context
{
  public ContextArray(String phone, short offset, String attrib, AbstractInstMap map)
  { this(map.getIndices(phone), offset, map.getIndex(attrib)); }

  public ContextArray(int[] array, short offset, int attr)
  { super(ContextArray_(array, offset, attr)); }

  /**
   * Starts with an empty array at offset 0, so only the attribute is set.
   */
  public ContextArray(String attrib, AbstractInstMap map)
  { this(new int[]{}, (short)0, map.getIndex(attrib)); }

  public ContextArray(String current, short offset, AbstractInstMap map)
  { this(map.getIndices(current), offset, map.getNull()); }

  protected ContextArray(long ref)
  { super(ref); }

  private static native long ContextArray_(int[] array, short offset, int attr);

  public native int[] getArray();

  public final native short getOffset();

  public final native void setOffset(short offset);

  public native short begin();

  public native short end();

  public native int getState();

  public native int getAt(short offset);

  public native void setAt(short offset, int val);

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String tag, Attributes a, Node list, Document d)
        throws Throwable
    { super(tag, a, list, d); }

    public final Class getType()
    { return ContextArray.class; }

    public ContextArray buildObject(InstMap instMap, boolean isShared)
        throws Throwable
    {
      int[] array = null;
      // Without an offset attribute, the offset is Context.getNull().
      short offset = (short)getIntAttribute("offset", Context.getNull());
      final int nullid = Inst.getNull();
      int attr = nullid;

      // Children are checked in order. An array descriptor sets the array, and an item or generic
      // Inst descriptor sets the attribute, so a later child overrides an earlier one. Every child
      // is removed after it is checked, whatever its type.
      NodeList nodeList = getChildNodes();
      for (int i = 0, size = nodeList.getLength(); i < size; i++)
      {
        Node node = nodeList.item(i);

        if (node instanceof Inst.Array.Descriptor)
        {
          array = ((Inst.Array.Descriptor)node).buildObject(instMap,
              isShared).instA_;
        }
        else if (node instanceof Inst.Item.Descriptor)
        {
          attr = ((Inst.Item.Descriptor)node).buildObject(instMap,
              isShared).inst_;
        }
        else if (node instanceof Inst.Descriptor)
          attr = instMap.getIndex(((Inst.Descriptor)node).buildObject(
              instMap, isShared));

        removeChild(node);
      }

      // With no matching children, array is still null and attr is still Inst.getNull().
      return new ContextArray(array, offset, attr);
    }
  }
}
