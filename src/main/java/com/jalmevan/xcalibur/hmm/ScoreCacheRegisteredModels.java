package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.feature.FeatureFrame;

import java.util.NoSuchElementException;

/**
 * ScoreCache that will compute scores for models that have been
 * registered.
 */
public class ScoreCacheRegisteredModels extends ScoreCache
{
  /**
   * Constructor
   * @param map HMM map
   * @param maxFrameN Maximum number of features that can be stored
   */
  public ScoreCacheRegisteredModels (HmmMap map, int maxFrameN)
  { super (ScoreCacheRegisteredModels_(map, maxFrameN)); }
  /**
   * Creates the native cache and returns its pointer for RefObject to hold.
   */
  private static native long ScoreCacheRegisteredModels_(HmmMap map, int maxFrameN);

  /**
   * Single-frame constructor.
   */
  public ScoreCacheRegisteredModels (HmmMap map)
  { this (map, 1); }

  /**
   * Wraps an already created native object.
   */
  protected ScoreCacheRegisteredModels (long ptr)
  { super (ptr); }

  /**
   * Redeclared native, so these calls bind to this class's own native entry points rather than
   * ScoreCache's.
   */
  public native void clear();
  public native void reset();
  public native void add (int frame, FeatureFrame featureFrame);

  public native void computeScores(int model) throws NoSuchElementException;
}
