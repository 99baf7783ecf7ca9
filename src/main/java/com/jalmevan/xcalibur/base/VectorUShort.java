/*
 * Wraps a sequence of values kept in native code, exposed to Java as short. Constructors take a
 * long handle from a public static native factory and pass it to DllObject. All other methods are
 * native and act on that handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class VectorUShort extends DllObject {
  public static native long VectorUShort_();
  public VectorUShort()
  {
    super(VectorUShort_());
  }

  public static native long VectorUShort_(int sz);
  public VectorUShort(int sz)
  {
    super(VectorUShort_(sz));
  }

  /**
   * Wraps an existing handle without calling a factory.
   */
  protected VectorUShort(long NativeHandle)
  {
    super(NativeHandle);
  }

  public native int size();
  public native void resize(int new_size);
  public native void resize(VectorUShort other);
  public native void resize(int new_size, short fill);
  public native void resize(VectorUShort other, short fill);
  public native void adjust(int new_size);
  public native void adjust(VectorUShort other);
  public native void adjust(int new_size, short fill);
  public native void adjust(VectorUShort other, short fill);
  public native VectorUShort init(short val);
  public native VectorUShort uniform(Random rnd,
                                     double upper_bound);
  /**
   * Values pass as Java's signed short both ways; this class does not convert them, and int
   * literals need a cast.
   */
  public native short get(int i);
  public native short set(int i, short v);

  public native VectorUShort add(VectorUShort lhs, VectorUShort rhs);
  /**
   * aplha and beta are short as well.
   */
  public native VectorUShort add(short aplha, VectorUShort x,
                                 short beta, VectorUShort y);
  public native VectorUShort sub(VectorUShort lhs, VectorUShort rhs);
  public native VectorUShort prod(VectorUShort lhs, VectorUShort rhs);
  public native VectorUShort div(VectorUShort lhs, VectorUShort rhs);

  @Override
  public native String toString();
  public native String toString(String separator);
}
