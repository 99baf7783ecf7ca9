/*
 * Abstract wrapper around a native prior distribution whose subclasses supply the handle; for an
 * int context it returns posteriors or log posteriors as float arrays.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

public abstract class PriorDistribution extends RefObject {
  protected PriorDistribution(long cObject) {
    super(cObject);
  }

  public native Vocab getContextVocab();

  public native Vocab getTargetVocab();

  public native float[] computeLogPosteriors(int[] context);

  public native float[] computePosteriors(int[] context);
}
