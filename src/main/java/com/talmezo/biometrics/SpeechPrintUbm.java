/*
 * SpeechPrint variant read from a stream through its own native factory, which also exposes its
 * speaker data as a MixGaussMap.
 */
package com.talmezo.biometrics;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.modeler.MixGaussMap;

public class SpeechPrintUbm extends SpeechPrint
{
  public SpeechPrintUbm( ObjectInputStream fp )
  {
    super( SpeechPrintUbm_( fp ) );
  }

  private static native long SpeechPrintUbm_( ObjectInputStream fp );

  protected SpeechPrintUbm( long cppPtr )
  {
    super( cppPtr );
  }

  public native MixGaussMap getSpeakerData();
}
