package com.talmezo.call;

import com.talmezo.base.IProperties;

/**
 * This class contains student profile information used to track student errors.
 */
public class IStudentProfile extends IProperties {

  /**
   * Gets the current score for a particular <tt>Error</tt>.
   * @param errorName name of Error
   * @return score
   */
  public native float getScore(String errorName);

  /**
   * Gets a total number of incorrect utterances for a particular
   * <tt>Error</tt>.
   * @param errorName name of Error
   * @return total number of incorrect utterances
   */
  public native int getErrorsN(String errorName);

  /**
   * Gets a total number of utterances for a particular <tt>Error</tt>.
   * @param errorName name of Error
   * @return total number of utterances
   */
  public native int getSamplesN(String errorName);

  /**
   * Wraps the native peer handle. getErrorsN over getSamplesN gives an error's rate; for example,
   * 3 incorrect of 12 utterances is 0.25. Guard against a zero sample count before dividing.
   */
  protected IStudentProfile(long peer) {
    super(peer);
  }
}
