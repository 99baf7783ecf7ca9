package com.talmezo.call;

/**
 * Initializes library.
 */
public class Library {

  static {
    // Runs the recognition library's initialization once, when this class is first initialized.
    com.jalmevan.xcalibur.recognition.Library.init();
  }

  /**
   * Does nothing itself; calling it forces the static initializer to run.
   */
  public static void init() {
  }
}
