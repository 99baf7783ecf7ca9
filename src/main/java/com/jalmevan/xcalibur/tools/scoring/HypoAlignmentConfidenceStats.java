package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * Index i of getHypoHistogramBinCenters labels bin i of both histograms. So correct/total at the
 * same index gives accuracy at that logprob: 30 of 40 gives 0.75.
 */
public class HypoAlignmentConfidenceStats extends HypoAlignmentStats
{
  /**
   * Pointer constructor.  Used when constructing an object with a C++ "new"
   * operator and passing the result into the constructor.
   *
   * @param ptr_ pointer to a C++ new'd object
   */
  protected HypoAlignmentConfidenceStats(long ptr_) {
    // Adopts a native object that already exists, through the base-class pointer constructor.
    super(ptr_);
  }

  
  /**
   * Construct a HypoAlignmentConfidenceStats
   */
  public HypoAlignmentConfidenceStats() {
    // The factory result goes straight to the base class. This class holds no Java-side state.
    super(HypoAlignmentConfidenceStats_());
  }
  private static native long HypoAlignmentConfidenceStats_();


  /** @return The normalized cross-entropy of the hypotheses */
  public native float getNormalizedCrossEntropy();


  /** @return A histogram of hypotheses which are correct as a function of hypothesis logprob */
  public native int[] getCorrectHypoHistogram();


  /** @return A histogram of hypotheses as a function of hypothesis logprob */
  public native int[] getHypoHistogram();


  /** @return The hypothesis logprob for each bin in the histograms */
  public native float[] getHypoHistogramBinCenters();


  /** Merge the stats object into this stats object
   *
   * @param stats Statistics gathered by the user or by alignment
   */
  @Override
  public native void merge(HypoAlignmentStats stats);


  /** @return A text representation of the statistics */
  @Override
  public native String toString();

  /** @return A text representation of the confidence statistics histogram */
  public native String toHistogramString();

  /**
   * Read the contents of this object from a source, typically a file.
   *
   * @param istream
   * @return The constructed object or null on error
   */
  public static native HypoAlignmentConfidenceStats loadObject(ObjectInputStream istream);
}
