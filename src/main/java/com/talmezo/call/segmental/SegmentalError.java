package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * <tt>SegmentalError</tt> is a base class for all non-native error
 * detectors.<br><br> A <tt>SegmentalError</tt> represents a non-native error
 * category that can be detected by an <tt>ErrorSource</tt>.
 *
 * <ul>
 * <li><tt>segError.setWeight(2.5f)</tt> - set the error weight used for
 *   bias during automatic derivation of non-native pronunciations
 * </li>
 * </ul>
 */
public class SegmentalError extends RefObject {

  /**
   * Sets the weight for non-native pronunciations induction for a particular
   * non-native error.
   * @param weight weight
   */
  public native void setWeight(float weight);

  /**
   * Gets an action to perform when a segmental problem is detected.
   * @return action or solution to propose to a student
   */
  public native String getAction();

  /**
   * Wraps the native peer. DeletionError, InsertionError and SubstitutionError extend this class,
   * each created through its own construct. setWeight biases pronunciation induction, and
   * getAction gives the feedback to propose.
   */
  protected SegmentalError(long peer) {
    super(peer);
  }
}
