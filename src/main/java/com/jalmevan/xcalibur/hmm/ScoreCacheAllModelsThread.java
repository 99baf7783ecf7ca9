package com.jalmevan.xcalibur.hmm;

/**
 * ScoreCache that will compute scores for any models requested
 * automatically as they are required, using a separate thread.
 */
public class ScoreCacheAllModelsThread extends ScoreCache
{
  /**
   * Constructor
   * @param map HMM map
   * @param maxFrameN Total number of features that can be included.
   * @param maxCachedN Maximum number of feature vectors to cache in-memory.
   */
  public ScoreCacheAllModelsThread (HmmMap map, int maxFrameN, int maxCachedN)
  { super (ScoreCacheAllModelsThread_(map, maxFrameN, maxCachedN)); }
  /**
   * Creates the native threaded cache and returns its pointer for RefObject to hold.
   */
  private static native long ScoreCacheAllModelsThread_(HmmMap map, int maxFrameN, int maxCachedN);

  /**
   * Wraps an already created native object.
   */
  protected ScoreCacheAllModelsThread (long ptr)
  { super (ptr); }
}
