/*
 * An ISampleStream fed from Java: a native buffer created with a sample rate and channel value
 * receives slices of short arrays through blocking, non-blocking or resizing writes, with
 * setBufferSize and deactivate as further controls.
 */
package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

public class SampleStreamBuffer extends ISampleStream
{
  protected SampleStreamBuffer (long cptr)
    {super(cptr);}
  
  public SampleStreamBuffer (int sampleRate, long channels)
    {super(SampleStreamBuffer_(sampleRate, channels));}
  
  public static native long SampleStreamBuffer_ (int sampleRate, long channels);

  public native void setBufferSize (int maxN);

  public native void writeBlocking (short[] samples, int offset, int len);

  public native int writeNonBlocking (short[] samples, int offset, int len);

  public native void writeResizing (short[] samples, int offset, int len);
  
  public native void deactivate ();
}
