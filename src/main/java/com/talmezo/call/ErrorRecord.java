package com.talmezo.call;

/**
 * This class contains error information.
 */
public class ErrorRecord extends IErrorRecord {

  /**
   * Wraps an existing native peer handle; instances come from native code rather than callers.
   */
  protected ErrorRecord(long peer) {
    super(peer);
  }
}
