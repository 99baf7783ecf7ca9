/*
 * Native cursor over an AttribMap's attributes, implementing IndexIterator. next advances it and
 * find positions it by name. Accessors report on the current attribute and declare
 * IllegalStateException. load and save move its state through the project's object streams.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class AttribIterator extends RefObject implements IndexIterator
{
  protected AttribIterator(long ref)
  { super(ref); }

  public final native int getIndex();

  public final native int getSize();

  public final native boolean isNull();

  public final native boolean hasElements();

  public native AttribMap getAttribMap();

  public native Attrib getAttrib()
      throws IllegalStateException;

  public native boolean find(String name);

  public native String getName()
      throws IllegalStateException;

  public native boolean isOrdered()
      throws IllegalStateException;

  public native boolean hasDefault()
      throws IllegalStateException;

  public native int getDefault()
      throws IllegalStateException;

  public native int getValue(String value)
      throws IllegalStateException;

  public native String getValue(int value)
      throws IllegalStateException;

  public final native boolean next();

  public native void load(ObjectInputStream ois);

  /**
   * The one-argument save passes false for useRef.
   */
  public void save(ObjectOutputStream oos)
  { save(oos, false); }

  public native void save(ObjectOutputStream oos, boolean useRef);
}
