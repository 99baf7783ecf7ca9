package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

/**
 * Reads the samples of an AdcUtt as a sample stream, at the utterance's sample rate.
 */
public class AdcUtt2SampleStream extends ISampleStream
{
  protected AdcUtt2SampleStream (long cptr)
    {super(cptr);}

  public AdcUtt2SampleStream (AdcUtt utt)
    {super(AdcUtt2SampleStream_(utt));}

  public static native long AdcUtt2SampleStream_ (AdcUtt utt);
}
