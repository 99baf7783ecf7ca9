package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * Keeps one statistics object per label. getStats returns null for an unknown label, so check the
 * result before using it.
 */
public class HypoAlignmentLabelStats extends HypoAlignmentStats
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentLabelStats(long ptr_) {
    // Adopts an existing native handle and allocates no label table.
    super(ptr_);
  }
  /**
   * Construct an empty HypoAlignmentLabelStats object.
   *
   * @param prototype An object of the same type as the stats which will be associated with labels
   */
  public HypoAlignmentLabelStats(HypoAlignmentStats prototype) {
    // The prototype fixes which statistics type each label gets. For example, a
    // HypoAlignmentErrorStats prototype yields error counts per label.
    super(HypoAlignmentLabelStats_(prototype));
  }
  private static native long HypoAlignmentLabelStats_(HypoAlignmentStats prototype);


  /**
   * Return the stats associated with a particular label.
   *
   * @param label Label for lookup
   *
   * @return The stats associated with a particular label or null if none can be found
   */
  public native HypoAlignmentStats  getStats(String label);


  /** @return The combined stats corresponding to the union of all labels */
  public native HypoAlignmentStats  getCombinedStats();


  /** @return The labels in this object */
  public native String[] getLabels();

  
  /**
   * Merge the stats object's contents with this one.
   *
   * @param stats Statistics gathered by the user or by alignment
   */
  @Override
  public native void merge(HypoAlignmentStats stats);


  /** @return A multi-line text representation of the statistics */
  @Override
  public native String toString();


  /**
   * Read the contents of this object from a source, typically a file.
   *
   * @param istream
   * @return The constructed object or null on error
   */
  public static native HypoAlignmentLabelStats loadObject(ObjectInputStream istream);
}
