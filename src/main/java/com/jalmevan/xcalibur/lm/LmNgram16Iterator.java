package com.jalmevan.xcalibur.lm;

/**
  Iterates over all n-grams of the language model.
*/
public class LmNgram16Iterator extends com.jalmevan.xcalibur.lm.LmNgramIterator {
  
  public LmNgram16Iterator(LmNgram16 lm, int order) {
    
    // Takes a native iterator handle over lm; order is passed through unchanged.
    super(LmNgram16Iterator_(lm, order));
  }
  
  private static native long LmNgram16Iterator_(LmNgram16 lm, int order);
  
  
  /**
   * Wraps an existing native iterator handle.
   */
  protected LmNgram16Iterator(long nativePtr) {
    super(nativePtr);
  }
}
