package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * The counts support the usual word error rate: (sub + del + ins) / ref. For example, 5
 * substitutions, 3 deletions and 2 insertions over 100 reference tokens give 10%. Merge and split
 * counts are reported separately.
 */
public class HypoAlignmentErrorStats extends HypoAlignmentStats
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentErrorStats(long ptr_) {
    // Adopts an existing native handle and creates no new counters.
    super(ptr_);
  }
  /**
   * Construct an HypoAlignmentErrorStats object.
   */
  public HypoAlignmentErrorStats() {
    // The native factory supplies a fresh object. All counts live natively.
    super(HypoAlignmentErrorStats_());
  }
  private static native long HypoAlignmentErrorStats_();


  /** @return The number of reference tokens */
  public native int getRefN();


  /** @return The number of matching tokens */
  public native int getMatchN();


  /** @return The number of deleted reference tokens */
  public native int getDelN();


  /** @return The number of inserted words */
  public native int getInsN();


  /** @return The number of substitutions */
  public native int getSubN();


  /** @return The number of merges */
  public native int getMergeN();


  /** @return The number of splits */
  public native int getSplitN();


  /** @return The number of utterances in these statistics */
  public native int getUtteranceN();


  /** @return The number of correctly recognized utterances */
  public native int getCorrectUtteranceN();


  /**
   * Merge the stats object's contents with this one.
   *
   * @param stats Statistics gathered by the user or by alignment
   */
  @Override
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
  public static native HypoAlignmentErrorStats loadObject(ObjectInputStream istream);
  
}
