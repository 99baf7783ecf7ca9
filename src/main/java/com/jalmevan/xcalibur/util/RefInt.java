/*
 * Boxes one int in a native object: the static factory returns a handle, and intValue reads the
 * int back.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public class RefInt extends RefObject
{

  public static native long RefInt_(int value);

  public RefInt(int value)
  {
    super(RefInt_(value));
  }

  protected RefInt(long handle)
  {
    super(handle);
  }

  public native int intValue();

} // RefInt.java
