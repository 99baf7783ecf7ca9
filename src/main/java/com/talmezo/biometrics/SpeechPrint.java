/*
 * Native speech print, a Property subclass that is read from an ObjectInputStream or wrapped from
 * an existing handle. It holds a source name, a speaker name and a float score per speaker class,
 * and is written back with saveObject.
 */
package com.talmezo.biometrics;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.util.Property;

public class SpeechPrint extends Property
{
  public SpeechPrint( ObjectInputStream fp )
  {
    super( SpeechPrint_( fp ) );
  }

  /**
   * Static so it can run within the super call and supply the handle.
   */
  private static native long SpeechPrint_( ObjectInputStream fp );

  protected SpeechPrint( long cppPtr )
  {
    super( cppPtr );
  }

  public native String getSourceName();

  public native void setSourceName( String value );

  public native String getSpeakerName();

  public native void setSpeakerName( String value );

  public native float getClassScore( String speakerClass );

  public native void setClassScore( String speakerClass, float score );

  public native void saveObject( ObjectOutputStream fp );
}
