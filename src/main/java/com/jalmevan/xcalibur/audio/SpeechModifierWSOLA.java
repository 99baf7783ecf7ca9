package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

/**
 * Builds a SpeechModifier natively from winN, which defaults to 512. It redeclares the base
 * natives, so JNI binds those calls to this class's own native implementations.
 */
public class SpeechModifierWSOLA extends SpeechModifier
{
  public SpeechModifierWSOLA ()
    {super(SpeechModifierWSOLA_(512));}

  public SpeechModifierWSOLA (int winN)
    {super(SpeechModifierWSOLA_(winN));}
  
  private static native long SpeechModifierWSOLA_ (int winN);
  
  protected SpeechModifierWSOLA (long cptr)
    {super(cptr);}
  
  public native ISampleStream reset (ISampleStream ss);
  
  public native long getCurrentInputTime ();
  
  public native long getCurrentOutputTime ();
  
  public native boolean process (float warpRate);
}
