/*
 * Static native entry points giving an ISpeakerIdentifier, either loaded from a stream or built
 * over a given ISpeakerRecognizer; the private constructor leaves these as the only way in.
 */
package com.talmezo.biometrics;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public final
class SpeakerIdentifierFactory extends RefObject
{
  private SpeakerIdentifierFactory( long cppPtr )
  {
    super( cppPtr );
  }

  public static native ISpeakerIdentifier loadObject( ObjectInputStream fp );

  public static native ISpeakerIdentifier construct( ISpeakerRecognizer spkr );
}
