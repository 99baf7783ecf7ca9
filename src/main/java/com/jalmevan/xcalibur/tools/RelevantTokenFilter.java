package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.recognition.ResultFilter;

/**
 * The Class RelevantTokenFilter.
 *
 * @deprecated
 */
@Deprecated
public class RelevantTokenFilter extends ResultFilter {
  
  /**
   * Instantiates a new relevant token filter.
   */
  public RelevantTokenFilter() {
    // The native factory returns the handle that the ResultFilter base wraps.
    super(RelevantTokenFilter_());
  }
  
  /**
   * Relevant token filter.
   *
   * @return the long
   */
  private static native long RelevantTokenFilter_();

  /**
   * Instantiates a new relevant token filter.
   *
   * @param aptr the aptr
   */
  protected RelevantTokenFilter(long aptr) {
    // Wraps an existing native handle without creating a new filter.
    super(aptr);
  }
  
  /**
   * Each call passes one token to the native filter.
   */
  public native void addRelevantToken(String aToken);

}
