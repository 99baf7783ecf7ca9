package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.talmezo.audio.ISampleStream;

/**
 * Decodes a Speex-encoded byte stream into a sample stream. The decoder reads from the given
 * stream as samples are asked for, so the stream must stay open while this one is read.
 */
public class SpeexInputStream2SampleStream extends ISampleStream
{
  protected SpeexInputStream2SampleStream (long cptr)
    {super(cptr);}

  public SpeexInputStream2SampleStream (IInputStream stream)
    {super(SpeexInputStream2SampleStream_(stream));}

  public static native long SpeexInputStream2SampleStream_ (IInputStream stream);
}
