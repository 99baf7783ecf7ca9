package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.recognition.ResultFilter;

/**
 * The class ResultFilterSegments applies a ResultFilter to a Recognition
 * result which was split with a TokenSequenceSegmenter
 *
 * myFilter = new ResultFilterSegments(aTokenSequenceSegmenter, aFilterForEachSegment);.
 */
public class ResultFilterSegments extends ResultFilter {
  
  /**
   * contructs a ResultFilterSegments.
   *
   * @param aTokenSequenceSegmenter the a token sequence segmenter
   * @param aFilter the a filter
   */
  public ResultFilterSegments(TokenSequenceSegmenter aTokenSequenceSegmenter, ResultFilter aFilter) {
    // The segmenter and the per-segment filter are both handed to the native factory; the
    // ResultFilter base wraps the returned handle.
    super(ResultFilterSegments_(aTokenSequenceSegmenter, aFilter));
  }
  
  /**
   * Result filter segments.
   *
   * @param aTokenSequenceSegmenter the a token sequence segmenter
   * @param aFilter the a filter
   * @return the long
   */
  private static native long ResultFilterSegments_(TokenSequenceSegmenter aTokenSequenceSegmenter, ResultFilter aFilter);
  
  
  
  /**
   * contructs a ResultFilterSegments without a Segmenter yet.
   *
   * @param aFilter the a filter
   */
  public ResultFilterSegments(ResultFilter aFilter) {
    // The segmenter can be supplied later through setSegmenter; only the per-segment filter is
    // given here.
    super(ResultFilterSegments_(aFilter));
  }
  
  /**
   * Result filter segments.
   *
   * @param aFilter the a filter
   * @return the long
   */
  private static native long ResultFilterSegments_(ResultFilter aFilter);
  
  
  /**
   * Utility constructor used internally.
   *
   * @param aptr the aptr
   */
  protected ResultFilterSegments(long aptr) {
    // Wraps an existing native handle without creating a new filter.
    super(aptr);
  }
  
  /**
   * Sets the segmenter used by the filter.
   *
   * @param aSegmenter the a segmenter
   */
  public native void setSegmenter(TokenSequenceSegmenter aSegmenter);
  
  /**
   * Gets the segmenter used by the filter.
   *
   * @return the segmenter
   */
  public native TokenSequenceSegmenter getSegmenter();
  
  /**
   * Sets the result filter to be used for each segment.
   *
   * @param aResultFilter the a result filter
   */
  public native void setResultFilter(ResultFilter aResultFilter);
  
  /**
   * Gets the result filter to be used for each segment.
   *
   * @return the result filter
   */
  public native ResultFilter getResultFilter();
}
