package com.talmezo.call;

import com.talmezo.base.IProperties;

/**
 * This is a read-only class that contains information about a speech
 * recognition error.
 */
public class IErrorRecord extends IProperties {

  /**
   * Gets an internal <tt>Error</tt> confidence score.
   * @return score
   */
  public native float getScore();

  /**
   * Gets the name of an <tt>IErrorRecord</tt>.
   * @return name
   */
  public native String getName();

  /**
   * Gets the audio start time.
   * @return start time
   */
  public native int getStartTime();

  /**
   * Gets the audio end time.
   * @return end time
   */
  public native int getEndTime();

  /**
   * Gets the corresponding error's word index in the phrase.
   * @return word index
   */
  public native int getWordIndex();

  /**
   * Gets the corresponding error's phone index in the phrase.
   * @return phone index
   */
  public native int getPhoneIndex();

  /**
   * Gets the corresponding error's variant index in the phrase.
   * @return variant index
   */
  public native int getVariantIndex();

  /**
   * Wraps the native peer handle. Every getter reads from the native record, and this class
   * declares no setters, so a returned record cannot be changed through these methods.
   */
  protected IErrorRecord(long peer) {
    super(peer);
  }
}
