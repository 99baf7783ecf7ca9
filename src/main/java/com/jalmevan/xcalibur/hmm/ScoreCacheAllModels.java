package com.jalmevan.xcalibur.hmm;

/**
 * ScoreCache that will compute scores for any models requested
 * automatically as they are required.
 */
public class ScoreCacheAllModels extends ScoreCache
{
  /**
   * Constructor
   * @param map HMM map
   * @param maxFrameN Total number of features that can be included.
   * @param maxCachedN Maximum number of feature vectors to cache in-memory.
   */
  public ScoreCacheAllModels (HmmMap map, int maxFrameN, int maxCachedN)
  { super (ScoreCacheAllModels_(map, maxFrameN, maxCachedN)); }
  /**
   * Creates the native cache and returns its pointer for RefObject to hold.
   */
  private static native long ScoreCacheAllModels_(HmmMap map, int maxFrameN, int maxCachedN);

  /**
   * Wraps an already created native object.
   */
  protected ScoreCacheAllModels (long ptr)
  { super (ptr); }
}
