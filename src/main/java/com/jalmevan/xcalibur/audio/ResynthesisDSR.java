/*
 * Turns an IDsrStream into an ISampleStream through a native object built from eight parameters,
 * five of which (cepN, melN, fftN, fmin, fmax) can be read back through getters. reset binds the
 * input, with an optional gain, and returns the output stream. nextFrame then drives the native
 * processing and returns a boolean status.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.IDsrStream;
import com.talmezo.audio.ISampleStream;

public class ResynthesisDSR extends RefObject
{
  public ResynthesisDSR (int cepN, int melN, int fftN, float fmin, float fmax, int
                         synthesisTableN, int extrapolationTableN, int envelopeN)
    {super(ResynthesisDSR_(cepN,melN,fftN,fmin,fmax,synthesisTableN,extrapolationTableN,envelopeN));}
  
  private static native long ResynthesisDSR_ (int cepN, int melN, int fftN, float fmin, float fmax, int
                                              synthesisTableN, int extrapolationTableN, int envelopeN);
  
  protected ResynthesisDSR (long cptr)
    {super(cptr);}

  public native int getCepN ();
  
  public native int getMelN ();
  
  public native float getFmin ();
  
  public native float getFmax ();
  
  public native int getFftN ();

  public native ISampleStream reset (IDsrStream is, float gain);
  
  public native ISampleStream reset (IDsrStream is);

  public native boolean nextFrame ();
}
