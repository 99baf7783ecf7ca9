package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * String held in a native object; stringValue reads the stored value back.
 */
public class RefString extends RefObject
{

  public static native long RefString_(String value);

  public RefString(String value)
  {
    super(RefString_(value));
  }

  protected RefString(long handle)
  {
    super(handle);
  }

  public native String stringValue();

} // RefString.java
