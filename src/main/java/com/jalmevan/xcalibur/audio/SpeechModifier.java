/*
 * Base for native stream modifiers: reset binds an input and returns the output, process takes a
 * warpRate, and input and output times are queryable.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

public class SpeechModifier extends RefObject
{
  protected SpeechModifier (long cptr)
    {super(cptr);}

  public native ISampleStream reset (ISampleStream ss);
  
  public native long getCurrentInputTime ();
  
  public native long getCurrentOutputTime ();
  
  public native boolean process (float warpRate);
}
