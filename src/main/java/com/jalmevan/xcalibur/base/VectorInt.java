/*
 * Wraps a sequence of int values kept in native code. Constructors obtain a long handle from a
 * public static native factory and pass it to the DllObject superclass. All other methods are
 * native and act on that handle with no Java-side checks.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class VectorInt extends DllObject {
  /**
   * The factories are public, so other code can create a handle without building a VectorInt.
   */
  public static native long VectorInt_();
  public VectorInt()
  {
    super(VectorInt_());
  }

  public static native long VectorInt_(int sz);
  public VectorInt(int sz)
  {
    super(VectorInt_(sz));
  }

  protected VectorInt(long NativeHandle)
  {
    super(NativeHandle);
  }

  public native int size();
  public native void resize(int new_size);
  public native void resize(VectorInt other);
  public native void resize(int new_size, int fill);
  public native void resize(VectorInt other, int fill);
  public native void adjust(int new_size);
  public native void adjust(VectorInt other);
  public native void adjust(int new_size, int fill);
  public native void adjust(VectorInt other, int fill);
  public native VectorInt init(int val);
  public native VectorInt uniform(Random rnd,
                                     double upper_bound);
  public native int get(int i);
  public native int set(int i, int v);

  public native VectorInt add(VectorInt lhs, VectorInt rhs);
  /**
   * Integer scalars aplha and beta pair with x and y respectively.
   */
  public native VectorInt add(int aplha, VectorInt x,
                                 int beta, VectorInt y);
  public native VectorInt sub(VectorInt lhs, VectorInt rhs);
  public native VectorInt prod(VectorInt lhs, VectorInt rhs);
  public native VectorInt div(VectorInt lhs, VectorInt rhs);

  @Override
  public native String toString();
  public native String toString(String separator);
}
