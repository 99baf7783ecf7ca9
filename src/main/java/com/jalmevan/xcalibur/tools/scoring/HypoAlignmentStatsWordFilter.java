package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * The alignment statistics for a set of words.
 */
public class HypoAlignmentStatsWordFilter extends HypoAlignmentStats
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentStatsWordFilter(long ptr_) {
    // Adopts an existing native filter. Any words already registered on it are kept.
    super(ptr_);
  }
  /** Construct a HypoAlignmentStatsWordFilter which filters out alignment statistics
   * not corresponding to specified reference or hypothesis words.
   *
   * @param prototype Statistics objects to which statistics references will be added
   */
  public HypoAlignmentStatsWordFilter(HypoAlignmentStats prototype) {
    // No words are registered at construction. addWord, addRefWord and addHypoWord are the only
    // ways to add them, so call them before alignment runs.
    super(HypoAlignmentStatsWordFilter_(prototype));
  }
  private static native long HypoAlignmentStatsWordFilter_(HypoAlignmentStats prototype);


  /**
   * Add a word to look for in either the reference or the hypothesis.
   *
   * @param word Word to filter, or regular expression to match words
   */
  public native void addWord(String word);


  /**
   * Add a word to look for in the reference.
   *
   * @param word Word to filter, or regular expression to match words
   */
  public native void addRefWord(String word);


  /**
   * Add a word to look for in the hypothesis.
   *
   * @param word Word to filter, or regular expression to match words
   */
  public native void addHypoWord(String word);


  /** @return The combined stats corresponding to the contained word statistics */
  public native HypoAlignmentStats getStats();

  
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
  public static native HypoAlignmentStatsWordFilter loadObject(ObjectInputStream istream);  
}
