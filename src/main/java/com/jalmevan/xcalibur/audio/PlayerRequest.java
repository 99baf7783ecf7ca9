/*
 * Pairs a native request, created from an ISampleStream, with an ID; both are read back through
 * native getters.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

public class PlayerRequest extends RefObject
{
  public PlayerRequest (ISampleStream ch)
    {super(PlayerRequest_(ch));}
  
  public static native long PlayerRequest_ (ISampleStream ch);

  protected PlayerRequest (long cptr)
    {super(cptr);}
  
  public native long getRequestID ();
  
  public native ISampleStream getSampleStream ();
  
}
