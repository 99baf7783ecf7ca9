/*
 * Wraps a sequence of float values kept in native code. Each public constructor calls a private
 * static native factory for a long handle and passes it to the DllObject superclass. Because the
 * factories are private, other classes cannot call them directly and must go through these
 * constructors. All other methods are native and add no Java-side checks.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class VectorFloat extends DllObject {
  private static native long VectorFloat_();
  public VectorFloat()
  {
    super(VectorFloat_());
  }

  private static native long VectorFloat_(int sz);
  public VectorFloat(int sz)
  {
    super(VectorFloat_(sz));
  }

  /**
   * The Java side passes the array straight through, without copying or checking it.
   */
  private static native long VectorFloat_(float[] values);
  public VectorFloat(float[] values)
  {
    super(VectorFloat_(values));
  }

  protected VectorFloat(long NativeHandle)
  {
    super(NativeHandle);
  }

  public native int size();
  public native void resize(int new_size);
  public native void resize(VectorFloat other);
  public native void resize(int new_size, float fill);
  public native void resize(VectorFloat other, float fill);
  public native void adjust(int new_size);
  public native void adjust(VectorFloat other);
  public native void adjust(int new_size, float fill);
  public native void adjust(VectorFloat other, float fill);
  public native VectorFloat init(float val);
  public native VectorFloat uniform(Random rnd,
                                     double upper_bound);
  public native float get(int i);
  public native float set(int i, float v);
  /**
   * Overload taking a whole VectorFloat at index i rather than a single float.
   */
  public native float set(int i, VectorFloat vals);

  public native VectorFloat add(VectorFloat lhs, VectorFloat rhs);
  public native VectorFloat add(float aplha, VectorFloat x,
                                 float beta, VectorFloat y);
  public native VectorFloat sub(VectorFloat lhs, VectorFloat rhs);
  public native VectorFloat prod(VectorFloat lhs, VectorFloat rhs);
  public native VectorFloat div(VectorFloat lhs, VectorFloat rhs);

  @Override
  public native String toString();
  public native String toString(String separator);
}
