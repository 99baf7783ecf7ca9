/*
 * Wraps a native Opus converter pointer and offers a static native sample-rate lookup.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;

public class OpusConverter extends RefObject
{
  public static native int getUpsampledValue(int samplesPerSecond);

  protected OpusConverter (long cptr)
    {super(cptr);}
}
