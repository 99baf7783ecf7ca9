package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * The alignment statistics base class.
 */
public class HypoAlignmentStats extends RefObject 
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentStats(long ptr_) {
    super(ptr_);
  }

  /**
   * None of the subclasses here override reset or saveObject, so these base natives serve every
   * statistics type.
   */
  public native void reset();
  /**
   * The covariant return type narrows Object.clone, so callers need no cast.
   */
  @Override
  public native HypoAlignmentStats clone();

  
  /**
   * The parameter uses the base type so that any statistics object can be passed. Which
   * combinations are accepted is decided by native code.
   */
  public native void merge(HypoAlignmentStats stats);


  /** @return A text representation of the statistics */
  @Override
  public native String toString();

  /**
   * Read the contents of this object from a source, typically a file.
   *
   * @param istream
   * @return The constructed object or null on error
   */
  public static native HypoAlignmentStats loadObject(ObjectInputStream istream);

  /**
   * Save the contents of this object to an ObjectOutputStream, typically to a file.
   *
   * @param ostream
   */
  public native void saveObject(ObjectOutputStream ostream);
}
