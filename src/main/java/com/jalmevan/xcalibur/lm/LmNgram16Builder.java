package com.jalmevan.xcalibur.lm;

/**
  LmNgram16Builder
  
  Building LmNgram in tree format
*/
public class LmNgram16Builder extends com.jalmevan.xcalibur.itf.RefObject {
  
  /**
    Constructor.
    @param voc vocabulary, must be same as counts stream was logged with.
    @param order maximal ngram size
  */
  public LmNgram16Builder(com.jalmevan.xcalibur.word.Vocab voc, int order) {
    
    // voc must match the vocabulary the counts stream was logged with, and order sets the largest
    // n-gram size built.
    super(LmNgram16Builder_(voc, order));
  }
  
  private static native long LmNgram16Builder_(com.jalmevan.xcalibur.word.Vocab voc, int order);
  
  
  /**
    Get the fraction of zeroton ngrams
  */
  public native float getZerotonFraction();
  
  /**
    Set the fraction of zeroton ngrams, i.e. ngrams that occur only once.
    This fraction should be as high as the (weighted) fraction of ngrams that
    are unkown to your language model. This affects the relative size of
    the probability for UNK and discounting.
    @param fraction zeroton ngrams fraction.
  */
  public native void setZerotonFraction(float fraction);
  
  /**
    Set lowest count where the smoothed counts are used - the original counts are
    used for lower count.
    @param cutoff the new cutoff array. cutoff[x-1] is the cutoff for n-grams
      of size x. cutoff[0] is the cutoff for unigrams and normally set to 0.
  */
  public native void setCutoff(int[] cutoff);
  
  /**
    Get lowest count where the smoothed counts are used. See setCutoff.
    @return gets cutoff array
  */
  public native int[] getCutoff();
  
  /**
    Sets or resets the Good-Turing discounts (same as from getDiscounts method)
    Warning: It is not checked whether the discounts passed to this method are
    corrected, i.e. they are monotonic and less than 1.0.
    @param discounts  the discounts
  */
  public native void setDiscounts(float[] discounts);
  
  /**
    Calculates and returns the good-turing discounts. This method does not change 
    the state of the build object. Call setDiscounts to set the values.
    The array length (and value) correspond to the number of discounts for each n-gram order.
  */
  public native float[] getDiscounts();
  
  /**
    Builds LM.
    @param counts counts stream. Must fullfill highMeansMoreCounts and
    unigramStopAreZero.
    @return LanguageModel.
  */
  public native LmNgram16 build(CountsStream counts);
  
  /**
   * Takes the same kind of counts stream as build.
   */
  public native LmNgram16 buildForNonIncrCounting(CountsStream counts);
  
  /**
    Builds LM with Kneser-Ney smoothing.  See Chen + Goodman (tech report)
    
    @param counts counts stream
    @param datastream
    @return LanguageModel.
  */
  public native LmNgram16 buildKneserNey(CountsStream counts, String datastream);
  
  /**
   * Static: combines two existing LMs with lambda into a new LmNgram16, without using any builder
   * state.
   */
  public static native LmNgram16 interpolateLms(LmNgram16 lm1, LmNgram16 lm2, float lambda);
  
  /**
    Move n-gram probabilities into (n-1)-gram back-off probabilities. This keeps the
    overall probability distribution exact, while pruning away items using an entropy measure.
    Each n-gram order will be successively pruned, starting from the maximum order, down to
    the bigram, i.e. unigrams are spared from pruning.
    This type of pruning is similar to Kneser-Ney pruning.
    @param lm   n-gram LM to prune
    @param pruneThreshs  per-order log-entropy pruning threshold. Each pruneThreshs[n-1] indicates the
           entropy threshold for removal of a n-gram probability into its back-off probability.
           All pruneThreshs must be positive. Each probability mass that is
           below the threshold will be put in the back-off.
           Reasonable values are between 0.01 and 0.0000001
    @param skipFirstOrder true if the highest order should be spared from pruning.
           Usually, the highest order is the bigger, and it is more advantageous to prune the other
           orders first.
    @return The resulting LM.
   */
  public static native LmNgram16 prune(LmNgram16 lm, float[] pruneThreshs, boolean skipFirstOrder);
  
  
  /**
   * Wraps an existing native handle instead of creating a new builder.
   */
  protected LmNgram16Builder(long nativePtr) {
    super(nativePtr);
  }
}
