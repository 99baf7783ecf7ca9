/*
 * Native context over an int array of indices plus a short segment marker array, with an offset,
 * adjustable left and right limits and an attribute index. The String constructors resolve the
 * current name with getIndices and the attribute with getIndex, or fall back to the map's null
 * index when no attribute is given.
 */
package com.jalmevan.xcalibur.inducer;

public class ContextSegment extends Context
{
  public ContextSegment(String current, short[] segment, short offset, String attrib,
      AbstractInstMap map)
  { this(map.getIndices(current), segment, offset, map.getIndex(attrib)); }

  public ContextSegment(int[] current, short[] segment, short offset, int attrib)
  { super(ContextSegment_(current, segment, offset, attrib)); }

  public ContextSegment(String current, short[] segment, short offset, AbstractInstMap map)
  { this(map.getIndices(current), segment, offset, map.getNull()); }

  protected ContextSegment(long ref)
  { super(ref); }

  private static native long ContextSegment_(int[] current, short[] segment, short offset,
      int attrib);

  public native int getSize();

  public native int[] getArray();

  public native short[] getMarker();

  public final native short getOffset();

  public final native void setOffset(short offset);

  public final native short getMaxLeft();

  public final native void setMaxLeft(short maxleft);

  public final native short getMaxRight();

  public final native void setMaxRight(short maxright);

  public native short begin();

  public native short end();

  public native int getState();

  public native int getAt(short offset);
}
