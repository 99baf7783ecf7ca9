package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Boolean held in a native object; booleanValue reads the stored value back.
 */
public class RefBoolean extends RefObject
{

  public static native long RefBoolean_(boolean value);

  public RefBoolean(boolean value)
  {
    super(RefBoolean_(value));
  }

  protected RefBoolean(long handle)
  {
    super(handle);
  }

  public native boolean booleanValue();

} // RefBoolean.java
