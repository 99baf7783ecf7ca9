/*
 * Exposes a natively implemented GIS trainer for a MaxEntModel; every method forwards to native
 * code through the handle held by the MaxEntTrainer base. Callers can set an iteration limit, a
 * minimum weight change and optional L1 or L2 priors. They feed observations and expectations from
 * BinaryCountsStream inputs, then call updateWeights.
 */
package com.jalmevan.xcalibur.lm;

public class MaxEntTrainerGIS extends MaxEntTrainer {
  public MaxEntTrainerGIS(MaxEntModel model) {
    super(MaxEntTrainerGIS_(model));
  }

  /**
   * Adopts an existing native handle without creating a new trainer.
   */
  protected MaxEntTrainerGIS(long cObject) {
    super(cObject);
  }

  private static native long MaxEntTrainerGIS_(MaxEntModel model);

  public native void setMaxIterN(int maxIterN);

  public native int getMaxIterN();

  public native void setMinWeightDelta(float minWeightDeltaMax);

  public native float getMinWeightDelta();

  public native void enableL1Regularization(float l1PriorSigma);

  public native void enableL1Regularization();

  public native void disableL1Regularization();

  public native boolean isL1RegularizationEnabled();

  public native void enableL2Regularization(float l2PriorSigma);

  public native void enableL2Regularization();

  public native void disableL2Regularization();

  public native boolean isL2RegularizationEnabled();

  public native void init();

  public native void init(boolean reset);

  public native int accumulateObservations(BinaryCountsStream obsStream);

  public native double accumulateExpectations(BinaryCountsStream sampleStream,
      int sampleN, boolean accuPosterior);

  public native boolean updateWeights(double posteriorCorr);

  public native boolean updateWeights();

  public native void cleanup();
}
