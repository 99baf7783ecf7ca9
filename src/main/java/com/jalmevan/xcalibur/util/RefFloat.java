/*
 * Boxes one float in a native object: the static factory returns a handle, and floatValue reads
 * the float back.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public class RefFloat extends RefObject
{

  public static native long RefFloat_(float value);

  public RefFloat(float value)
  {
    super(RefFloat_(value));
  }

  protected RefFloat(long handle)
  {
    super(handle);
  }

  public native float floatValue();

} // RefFloat.java
