package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

/**
 * Bound to one input stream at construction. getCompleteAdcUtt below needs no instance.
 */
public class SampleStream2AdcUtt extends RefObject
{
  protected SampleStream2AdcUtt (long cptr)
    {super(cptr);}
  
  public SampleStream2AdcUtt (ISampleStream is)
    {super(SampleStream2AdcUtt_(is));}
  
  public static native long SampleStream2AdcUtt_ (ISampleStream is);

  public native AdcUtt getAdcUtt ();

  //if you do not have a long-running stream, you may use the following function
  //to read to the end of the provided ISampleStream into an AdcUtt object
  public static native AdcUtt getCompleteAdcUtt (ISampleStream stream);
}
