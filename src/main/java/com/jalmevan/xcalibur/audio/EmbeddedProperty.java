package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * EmbeddedProperty contains a data structure representing properties embedded into the stream.
 * This includes header properties as well as asynchronous properties embedded
 * in the middle of the stream at some point.
 */

public class EmbeddedProperty extends RefObject
{

  public EmbeddedProperty()
  {
    super(EmbeddedProperty_());
  }
  static private native long EmbeddedProperty_();
  


  /**
   * The binary-content flag is fixed at construction; there is no setter for it.
   */
  public EmbeddedProperty(String propertyName, short propertyFormat, boolean isContentBinary)
  {
    super(EmbeddedProperty_(propertyName, propertyFormat, isContentBinary));
  }
  static private native long EmbeddedProperty_(String propertyName, short propertyFormat, boolean isContentBinary);
  

  public native String getName();
  public native void setName(String propertyName);


  public native short getPropertyFormat();
  public native void setPropertyFormat(short format);


  /**
   * Content can be read as bytes or as a string, but set only from a string.
   */
  public native byte[] getContent();
  public native void setContent(String propertyContent);
  public native String getStringContent();


  /**
   * Returns the scope of this property.
   */
  public native short getScope();


  /**
   * Is this property visible to applications?
   * Hidden properties shall be ignored by applications.
   */
  public native boolean isVisible();


  /**
   * Returns the effective stream time that this property represents (or rather: which it follows).
   */
  public native int getEffectiveStreamTime();
  /**
   * Effective time is an int, while getSampleX returns a long.
   */
  public native void setEffectiveStreamTime(int effectiveTime);


  public native int getStreamX();


  public native long getSampleX();


  /**
   * Wraps an existing native object instead of creating a new one.
   */
  protected EmbeddedProperty(long ptr)
  {
    super(ptr);
  }
}
