/*
 * Wraps a source ISampleStream with a target sampleRate; construct returns a plain ISampleStream,
 * while the constructor yields this subclass.
 */
package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

public class SampleStreamFastResampler extends ISampleStream
{
  protected SampleStreamFastResampler (long cptr)
    {super(cptr);}
  
  public static native ISampleStream construct (ISampleStream src, int sampleRate);

  public SampleStreamFastResampler (ISampleStream src, int sampleRate)
    {super(SampleStreamFastResampler_(src,sampleRate));}
  
  public static native long SampleStreamFastResampler_ (ISampleStream src, int sampleRate);
}
