/*
 * Wraps an ISampleStream with a throttleRate in a native object and exposes native controls over
 * it. These cover activity and availability queries, the start time and frame rate, frame
 * skipping, recording start and stop, buffer flushing and closing.
 */
package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

public class ThrottledSampleStream extends ISampleStream
{
  protected ThrottledSampleStream (long cptr)
    {super(cptr);}
  
  public ThrottledSampleStream (ISampleStream ss, double throttleRate)
    {super(ThrottledSampleStream_(ss,throttleRate));}
  
  public static native long ThrottledSampleStream_ (ISampleStream ss, double throttleRate);

  public native boolean isActive();

  public native void close();

  public native long getStartTime();

  public native int getFrameRate();

  public native int skipFrames(int num); 

  public native int available();
  
  public native void startRecording();

  public native int stopRecording();

  public native void flushBuffer (boolean lock);
}
