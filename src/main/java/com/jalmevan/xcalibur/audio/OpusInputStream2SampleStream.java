/*
 * Native factories wrap an IInputStream as an ISampleStream, either with a given sample rate and
 * channel value or from the stream alone.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.talmezo.audio.ISampleStream;

public class OpusInputStream2SampleStream extends ISampleStream
{

  protected OpusInputStream2SampleStream (long cptr)
    {super(cptr);}

  public static native OpusInputStream2SampleStream construct (IInputStream stream, int sampleRate,
      long channels);
  
  public static native OpusInputStream2SampleStream construct (IInputStream stream);

}
