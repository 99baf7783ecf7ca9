package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * An array of alignment statistics objects.
 */
public class HypoAlignmentStatsArray extends HypoAlignmentStats
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentStatsArray(long ptr_) {
    // Adopts an existing native array and adds no elements.
    super(ptr_);
  }
  /**
   * Construct an empty HypoAlignmentStatsArray.
   */
  public HypoAlignmentStatsArray() {
    // Starts empty. Elements enter only through add.
    super(HypoAlignmentStatsArray_());
  }
  private static native long HypoAlignmentStatsArray_();


  /**
   * Construct a new HypoAlignmentStatsArray based on a list of HypoAlignmentStats objects.
   *
   * @param statsList Statistics objects to initialize the array
   */
  public HypoAlignmentStatsArray(HypoAlignmentStats... statsList) {
    // Builds an empty native array, then adds the statistics in argument order. new
    // HypoAlignmentStatsArray() still picks the no-argument constructor, because Java prefers the
    // non-varargs overload.
    super(HypoAlignmentStatsArray_());
    for (HypoAlignmentStats stats : statsList) add(stats);
  }


  /**
   * Add statistics to the array
   *
   * @param stats Statistics to add
   */
  public native void add(HypoAlignmentStats stats);

  /**
   * Get one of the objects in the stats arrays.
   *
   * @param index Object index
   *
   * @return The object at a specific index in the array
   */
  public native HypoAlignmentStats get(int index);


  /**
   * @return The number of objects in the array
   */
  public native int size();


  /**
   * Merge the stats object's contents with this one.
   *
   * @param stats Statistics gathered by the user or by alignment
   */
  @Override
  public native void merge(HypoAlignmentStats stats);


  /**
   * @return A text representation of the alignment statistics
   */
  @Override
  public native String toString();


  /**
   * Read the contents of this object from a source, typically a file.
   *
   * @param istream
   * @return The constructed object or null on error
   */
  public static native HypoAlignmentStatsArray loadObject(ObjectInputStream istream);
}
