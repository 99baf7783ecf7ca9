package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.Modeler;

import java.util.NoSuchElementException;

/**
 * Java handle to a native score cache. Frames are added with add, and scores are read per model
 * index; each subclass decides which models get scored.
 */
public class ScoreCache extends RefObject
{
  /**
   * Wraps an existing native pointer.
   */
  protected ScoreCache (long ptr)
  { super (ptr); }

  /** Get HMM map */
  public native HmmMap getHmmMap();

  public native Modeler getModeler();

  /**
   * Return last frame number received.
   */
  public native int getFrame();

  /**
   * Return last frame number plus one
   */
  public native int getFrameN();


  /**
   * Get the feature for a given frame.
   *
   * @param frame to retrieve, between 0 and getFrame()
   */
  public native FeatureFrame getFeatureFrame(int frame);


  /**
   * Set the number of frames that will be skipped.
   */
  public native void setSkipN(int n);

  /**
   * Return the number of frames to be skipped.
   */
  public native int getSkipN();

  /**
   * Set the distance over which frames will be skipped.
   */
  public native void setSkipDist(double dist);

  /** Return the skip distance. */
  public native double getSkipDist();

  /** Allow reuse of this object */
  public native void reset();

  /** Allow reuse of this object */
  public native void clear();

  /** Add the frame */
  public native void add (int frame, FeatureFrame featureFrame);

  /** Reset frame cache with the new frame */
  public void reset(int frame, FeatureFrame featureFrame)
  {
    // Only delegates to add; the no-argument reset is not called, so whatever happens to earlier
    // frames is decided by the native add.
    add (frame, featureFrame);
  }

  /** Add feature */
  public native void add (int frame, MatrixFloat features);
  
  /** Reset frame cache with the new features */
  public void reset(int frame, MatrixFloat features)
  {
    // Same delegation as the FeatureFrame overload.
    add (frame, features);
  }

  /** Register a model so scores will be computed for it. */
  public native void registerModel(int model);

  /**
   * Register or unregister all models.
   * @param complete true to turn on all models
   */
  public native void registerAllModels(boolean complete);

  /** Whether a model is registered */
  public native boolean isRegistered(int model);

  /**
   * Return the list of registered models.
   */
  public native int[] models();

  /** Retrieve the score for any model in the cache. */
  public native float getScore(int model);

  /**
   * Compute the scores for the designated model.
   *
   * @param model model to compute scores for
   */
  public native void computeScores(int model) throws NoSuchElementException;

  /**
   * Min score
   */
  public native float getMin();

  /**
   * Max score
   */
  public native float getMax();

  /** Mean score */
  public native float getMean();
}
