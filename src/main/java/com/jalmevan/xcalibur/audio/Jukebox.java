/*
 * Handle for a native player that plays sample streams as requests, which can be cancelled or
 * awaited one at a time or all together. Java listeners are never passed to native code directly.
 * Each one is wrapped once in a PlayerListenerJavaAdapter, and the table maps listener to adapter
 * so that removal can find, destroy and unregister that same adapter.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

import java.util.Hashtable;

public class Jukebox extends RefObject
{

  static public native long Jukebox_();
  public Jukebox()
  {
    super(Jukebox_());
  }
  protected Jukebox(long voidPtr)
  {
    super(voidPtr);
  }

  public native void cancel();
  public native void cancel(PlayerRequest req);
  public native void cancelAll();
  public synchronized native PlayerRequest play(ISampleStream stream);
  public native void setVolume(double volume);
  public native double getVolume();
  public native boolean getState();
  public native void waitUntilFinished();
  public native void waitUntilFinished(PlayerRequest req);
  private final Hashtable playerListener2JavaAdapter_ = new Hashtable();

  public void addPlayerListener(PlayerListener listener)
  {
    // Adding the same listener again is ignored, so a single removal fully detaches it.
    if (!playerListener2JavaAdapter_.containsKey(listener))
    {
      PlayerListenerJavaAdapter adapter = new PlayerListenerJavaAdapter(listener);
      playerListener2JavaAdapter_.put(listener, adapter);
      addPlayerListener(adapter);
    }
  }

  private native void addPlayerListener(PlayerListenerJavaAdapter listenerAdapter);
  public void removePlayerListener(PlayerListener listener)
  {
    // Removing a listener that was never added does nothing.
    if (playerListener2JavaAdapter_.containsKey(listener))
    {
      PlayerListenerJavaAdapter adapter = (PlayerListenerJavaAdapter) playerListener2JavaAdapter_.get(listener);
      playerListener2JavaAdapter_.remove(listener);
      adapter.destroy();
      removePlayerListener(adapter);
    }
  }

  private native void removePlayerListener(PlayerListenerJavaAdapter listenerAdapter);
}
