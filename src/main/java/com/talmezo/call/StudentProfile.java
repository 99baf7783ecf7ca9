package com.talmezo.call;

/**
 * The <tt>StudentProfile</tt> class stores student profile information used
 * to track student errors.
 */
public class StudentProfile extends IStudentProfile {

  /**
   * Constructs a new empty <tt>StudentProfile</tt> object.
   * @return a new empty student profile
   */
  public static native StudentProfile construct();

  /**
   * Wraps an existing peer; new empty profiles come from construct, not this constructor.
   */
  protected StudentProfile(long peer) {
    super(peer);
  }
}
