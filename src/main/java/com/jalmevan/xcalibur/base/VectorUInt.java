/*
 * Wraps a sequence of values kept in native code, exposed to Java as int. A public static native
 * factory returns a long handle that each constructor passes to DllObject. Every other method is
 * native and acts on that handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class VectorUInt extends DllObject {
  public static native long VectorUInt_();
  public VectorUInt()
  {
    super(VectorUInt_());
  }

  public static native long VectorUInt_(int sz);
  public VectorUInt(int sz)
  {
    super(VectorUInt_(sz));
  }

  /**
   * Adopts an existing handle without calling a factory.
   */
  protected VectorUInt(long NativeHandle)
  {
    super(NativeHandle);
  }

  public native int size();
  public native void resize(int new_size);
  public native void resize(VectorUInt other);
  public native void resize(int new_size, int fill);
  public native void resize(VectorUInt other, int fill);
  public native void adjust(int new_size);
  public native void adjust(VectorUInt other);
  public native void adjust(int new_size, int fill);
  public native void adjust(VectorUInt other, int fill);
  public native VectorUInt init(int val);
  public native VectorUInt uniform(Random rnd,
                                     double upper_bound);
  /**
   * get, set, fill and init all use Java's signed int, and this class does no conversion of its
   * own.
   */
  public native int get(int i);
  public native int set(int i, int v);

  public native VectorUInt add(VectorUInt lhs, VectorUInt rhs);
  /**
   * aplha and beta are also plain int.
   */
  public native VectorUInt add(int aplha, VectorUInt x,
                                 int beta, VectorUInt y);
  public native VectorUInt sub(VectorUInt lhs, VectorUInt rhs);
  public native VectorUInt prod(VectorUInt lhs, VectorUInt rhs);
  public native VectorUInt div(VectorUInt lhs, VectorUInt rhs);

  @Override
  public native String toString();
  public native String toString(String separator);
}
