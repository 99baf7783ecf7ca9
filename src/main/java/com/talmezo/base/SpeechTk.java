/*
 * Starts the native toolkit by loading the recognition library, then the nlp library, and only
 * then calling the native init_. A failure in either load is printed to standard error and
 * rethrown wrapped in a RuntimeException, so init_ is never reached after a failed load.
 */
package com.talmezo.base;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.recognition.Library;

public final
class SpeechTk extends RefObject
{
  private SpeechTk( long cppPtr )
  {
    super( cppPtr );
  }

  public static void init()
  {
    try
    {
      Library.init();
    }
    catch ( Throwable e )
    {
      // This message includes the caught throwable; the nlp one below does not.
      System.err.println( "[SpeechTk init error loading com.jalmevan.xcalibur.recognition.Library " + e + "]" );
      throw new RuntimeException( e );
    }
    try
    {
      com.talmezo.nlp.Library.init();
    }
    catch ( Throwable e )
    {
      System.err.println( "[SpeechTk init error loading com.talmezo.nlp.Library]" );
      throw new RuntimeException( e );
    }
    init_();
  }

  /**
   * Does exactly the same work as init.
   */
  public static void initMinimal()
  {
    init();
  }

  private static native void init_();

  public static native int getBuildNumber();

  public static native String getBuildNumberString();
}
