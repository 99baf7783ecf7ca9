/*
 * Abstract native context. Subclasses supply begin and end offsets, a state, and values read by
 * short offset. The static getNull gives the null offset marker.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;

public abstract class Context extends RefObject
{
  protected Context(long ref)
  { super(ref); }

  public native String toString();

  public native String toString(AbstractInstMap map);

  public static native boolean isNull(int in);

  public static native short getNull();

  abstract short begin();

  abstract short end();

  abstract int getState();

  abstract int getAt(short offset);
}
