/*
 * Wraps a sequence of double values kept in native code. Each constructor calls a static native
 * factory for a long handle and passes it to the DllObject superclass. Every other method is
 * native and acts on the object behind that handle, so this class adds no Java-side checks on
 * indices, sizes or operands.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class VectorDouble extends DllObject {
  public static native long VectorDouble_();
  public VectorDouble()
  {
    super(VectorDouble_());
  }

  public static native long VectorDouble_(int sz);
  public VectorDouble(int sz)
  {
    super(VectorDouble_(sz));
  }

  /**
   * Adopts an existing handle without calling a factory, so subclasses can wrap one obtained
   * elsewhere.
   */
  protected VectorDouble(long NativeHandle)
  {
    super(NativeHandle);
  }

  public native int size();
  public native void resize(int new_size);
  public native void resize(VectorDouble other);
  public native void resize(int new_size, double fill);
  public native void resize(VectorDouble other, double fill);
  public native void adjust(int new_size);
  public native void adjust(VectorDouble other);
  public native void adjust(int new_size, double fill);
  public native void adjust(VectorDouble other, double fill);
  public native VectorDouble init(double val);
  public native VectorDouble uniform(Random rnd,
                                     double upper_bound);
  public native double get(int i);
  public native double set(int i, double v);

  public native VectorDouble add(VectorDouble lhs, VectorDouble rhs);
  /**
   * Scalar-weighted overload: aplha goes with x and beta with y.
   */
  public native VectorDouble add(double aplha, VectorDouble x,
                                 double beta, VectorDouble y);
  public native VectorDouble sub(VectorDouble lhs, VectorDouble rhs);
  public native VectorDouble prod(VectorDouble lhs, VectorDouble rhs);
  public native VectorDouble div(VectorDouble lhs, VectorDouble rhs);

  @Override
  public native String toString();
  public native String toString(String separator);
}
