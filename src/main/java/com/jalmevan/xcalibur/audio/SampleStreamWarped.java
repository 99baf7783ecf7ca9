/*
 * A native processor sized by frameN, which is 1024 with the no-argument constructor. reset binds
 * an input ISampleStream and returns an output stream; process, which returns a boolean, and
 * processAll both take a warpRate.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

public class SampleStreamWarped extends RefObject
{
  public SampleStreamWarped ()
    {super(SampleStreamWarped_(1024));}
  
  public SampleStreamWarped (int frameN)
    {super(SampleStreamWarped_(frameN));}
  
  public static native long SampleStreamWarped_ (int frameN);
  
  protected SampleStreamWarped (long cptr)
    {super(cptr);}

  public native ISampleStream reset (ISampleStream ss);
  
  public native boolean process (float warpRate);
  
  public native void processAll (float warpRate);
}
