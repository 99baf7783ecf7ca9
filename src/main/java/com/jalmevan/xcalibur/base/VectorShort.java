/*
 * Wraps a sequence of short values kept in native code, using much the same handle scheme as the
 * other vector classes here. A public static native factory returns a long handle, the constructor
 * passes it to DllObject, and every other method is native.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class VectorShort extends DllObject {
  public static native long VectorShort_();
  public VectorShort()
  {
    super(VectorShort_());
  }

  public static native long VectorShort_(int sz);
  public VectorShort(int sz)
  {
    super(VectorShort_(sz));
  }

  protected VectorShort(long NativeHandle)
  {
    super(NativeHandle);
  }

  public native int size();
  public native void resize(int new_size);
  public native void resize(VectorShort other);
  public native void resize(int new_size, short fill);
  public native void resize(VectorShort other, short fill);
  public native void adjust(int new_size);
  public native void adjust(VectorShort other);
  public native void adjust(int new_size, short fill);
  public native void adjust(VectorShort other, short fill);
  public native VectorShort init(short val);
  public native VectorShort uniform(Random rnd,
                                     double upper_bound);
  public native short get(int i);
  /**
   * Both the value argument and the return type are short, so callers passing int literals need a
   * cast.
   */
  public native short set(int i, short v);

  public native VectorShort add(VectorShort lhs, VectorShort rhs);
  /**
   * aplha and beta are short too, so int arithmetic results must be cast before the call.
   */
  public native VectorShort add(short aplha, VectorShort x,
                                 short beta, VectorShort y);
  public native VectorShort sub(VectorShort lhs, VectorShort rhs);
  public native VectorShort prod(VectorShort lhs, VectorShort rhs);
  public native VectorShort div(VectorShort lhs, VectorShort rhs);

  @Override
  public native String toString();
  public native String toString(String separator);
}
