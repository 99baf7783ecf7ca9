/*
 * Builds a SpeechModifier natively from frameN and hopN, which default to 512 and 64. It
 * redeclares the base natives, so JNI binds those calls to this class's own native
 * implementations.
 */
package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

public class SpeechModifierVocoder extends SpeechModifier
{
  public SpeechModifierVocoder ()
    {super(SpeechModifierVocoder_(512,64));}

  public SpeechModifierVocoder (int frameN, int hopN)
    {super(SpeechModifierVocoder_(frameN,hopN));}
  
  private static native long SpeechModifierVocoder_ (int frameN, int hopN);
  
  protected SpeechModifierVocoder (long cptr)
    {super(cptr);}
  
  public native ISampleStream reset (ISampleStream ss);
  
  public native long getCurrentInputTime ();
  
  public native long getCurrentOutputTime ();
  
  public native boolean process (float warpRate);
}
