/*
 * Prior distribution built in native code from a LanguageModel, which getLM returns; the protected
 * constructor adopts an existing handle.
 */
package com.jalmevan.xcalibur.lm;

public class PriorDistributionLM extends PriorDistribution {
  public PriorDistributionLM(LanguageModel lm) {
    super(PriorDistributionLM_(lm));
  }

  protected PriorDistributionLM(long cObject) {
    super(cObject);
  }

  private static native long PriorDistributionLM_(LanguageModel lm);

  public native LanguageModel getLM();
}
