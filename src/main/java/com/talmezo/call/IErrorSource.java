package com.talmezo.call;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * This is a base class for a source of error detection.<br><br>
 * The purpose of this class is to extend it by different implementations
 * which recognize different language errors (e.g. segmental, prosodic)
 * from audio data.
 */
public class IErrorSource extends RefObject {

  /**
   * Gets a list of unique Error names available to the <tt>ErrorSource</tt>.
   * @return list of Error names
   */
  public native String[] getErrorNames();

  /**
   * Resets the <tt>StudentProfile</tt> that is used by adaptive Errors.
   */
  public native void resetStudent();

  /**
   * Gets a student profile associated with this error source.
   * @return student profile
   */
  public native IStudentProfile getStudentProfile();

  /**
   * Sets the student profile associated with this error source.
   * @param profile new student profile
   */
  public native void setStudentProfile(IStudentProfile profile);

  /**
   * Sets the recall vs precision tradeoff for a particular
   * <tt>Error</tt>.
   * @param errorName name of Error
   * @param recallVsPrecision recall vs precision
   */
  public native void setRecallVsPrecision(String errorName,
                                          float recallVsPrecision);

  /**
   * Gets the current recall vs precision setting for a particular
   * <tt>Error</tt>.
   * @param errorName name of Error
   * @return recall vs precision
   */
  public native float getRecallVsPrecision(String errorName);

  /**
   * Removes an <tt>Error</tt> with a specified name.
   * @param errorName name of Error
   */
  public native void removeError(String errorName);

  /**
   * Writes the object to a <tt>ObjectOutputStream</tt>.
   * @param out output stream
   */
  public native void saveObject(ObjectOutputStream out);

  /**
   * Subclasses pass their native peer handle up unchanged. The names given to
   * setRecallVsPrecision, getRecallVsPrecision and removeError are the Error names listed by
   * getErrorNames. The stream-based construct methods, such as
   * SegmentalErrorSource.construct(ObjectInputStream), are the reading counterpart of saveObject.
   */
  protected IErrorSource(long peer) {
    super(peer);
  }
}
