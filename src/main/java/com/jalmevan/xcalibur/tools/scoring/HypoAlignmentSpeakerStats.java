package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * The statistics for each speaker  in speech recognition results.
 */
public class HypoAlignmentSpeakerStats extends HypoAlignmentStats
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentSpeakerStats(long ptr_) {
    // Adopts an existing native handle and creates no per-speaker table.
    super(ptr_);
  }
  /**
   * Construct a HypoAlignmentSpeakerStats.
   *
   * @param prototype Statistics which will be assigned to every speaker
   */
  public HypoAlignmentSpeakerStats(HypoAlignmentStats prototype) {
    // The prototype decides what each speaker's entry records. For example, a
    // HypoAlignmentErrorStats prototype gives per-speaker error counts. getStats returns null for
    // an unseen speaker ID.
    super(HypoAlignmentSpeakerStats_(prototype));
  }
  private static native long HypoAlignmentSpeakerStats_(HypoAlignmentStats prototype);


  /**
   * Return the stats associated with a particular speaker ID.
   *
   * @param speakerId Speaker ID for lookup
   *
   * @return The stats associated with a particular speaker ID, or null if none can be found
   */
  public native HypoAlignmentStats getStats(String speakerId);


  /** @return The combined stats corresponding to the union of all speaker IDs */
  public native HypoAlignmentStats getCombinedStats();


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
  public static native HypoAlignmentSpeakerStats loadObject(ObjectInputStream istream);
}
