/*
 * Static native loaders that read either an ISpeakerRecognizer or a speech print, returned as an
 * IUserProfile, from an ObjectInputStream; the private constructor leaves these as the only use.
 */
package com.talmezo.biometrics;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.recognition.IUserProfile;

public final
class SpeakerRecognizerFactory extends RefObject
{
  private SpeakerRecognizerFactory( long cppPtr )
  {
    super( cppPtr );
  }

  public static native ISpeakerRecognizer loadObject( ObjectInputStream fp );

  public static native IUserProfile loadSpeechPrint( ObjectInputStream fp );
}
