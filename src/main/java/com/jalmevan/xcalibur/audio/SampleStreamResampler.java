/*
 * Wraps a source ISampleStream with a target sampleRate and the doubles kl and kh, all passed
 * unchanged to native code. resample returns an ISampleStream; the constructor yields this
 * subclass.
 */
package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

public class SampleStreamResampler extends ISampleStream
{
  protected SampleStreamResampler (long cptr)
    {super(cptr);}

  public static native ISampleStream resample (ISampleStream src, int sampleRate,
                            double kl, double kh);
  
  public SampleStreamResampler (ISampleStream src, int sampleRate,
                                double kl, double kh)
    {super(SampleStreamResampler_(src,sampleRate,kl,kh));}
  
  public static native long SampleStreamResampler_ (ISampleStream src, int sampleRate,
                                                    double kl, double kh);
}
