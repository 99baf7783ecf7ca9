/*
 * Unigram iterator over an LmNgram16 model; the static native factory builds the native iterator
 * from the model and order, and the resulting handle goes to LmUnigramIterator.
 */
package com.jalmevan.xcalibur.lm;

/**
  Unigram iterator for LmNgram16 LM.
  @see LmUnigramIterator
*/
public class LmNgram16UnigramIterator extends LmUnigramIterator {
  
  public LmNgram16UnigramIterator(LmNgram16 lm, int order) {
    
    super(LmNgram16UnigramIterator_(lm, order));
  }
  
  private static native long LmNgram16UnigramIterator_(LmNgram16 lm, int order);
  
  
  /**
   * Hands an existing native handle straight to the superclass without creating a new native
   * iterator.
   */
  protected LmNgram16UnigramIterator(long nativePtr) {
    super(nativePtr);
  }
}
