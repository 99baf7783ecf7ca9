/*
 * Callbacks that receive the PlayerRequest when a request is started, completed or cancelled.
 */
package com.jalmevan.xcalibur.audio;

import java.util.EventListener;

public interface PlayerListener extends EventListener
{
  public void requestStarted (PlayerRequest request);
  
  public void requestCompleted (PlayerRequest request);
  
  public void requestCancelled (PlayerRequest request);
}
