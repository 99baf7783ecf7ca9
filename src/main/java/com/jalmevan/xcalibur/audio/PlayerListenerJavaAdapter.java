/*
 * Delivers native player events to a Java PlayerListener on a thread that the constructor starts.
 * The native side queues events, each a method name with a PlayerRequest, and raises a signal; run
 * waits on that signal, drains the queue and invokes each named method on the listener by
 * reflection. destroy sets a stop flag, raises the same signal and blocks until run signals
 * threadDead_.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.RefSignal;
import com.jalmevan.xcalibur.itf.RefObject;

import java.lang.reflect.Method;

public class PlayerListenerJavaAdapter extends RefObject implements Runnable
{
  private PlayerListener listener_; 
  private boolean stopThread_ = false;
  private RefSignal threadDead_;

  public PlayerListenerJavaAdapter (PlayerListener listener)
    {
      super(PlayerListenerJavaAdapter_());
      listener_ = listener;
      threadDead_ = new RefSignal();
      new Thread(this,"PlayerListenerJavaAdapter").start();
    }
  
  private static native long PlayerListenerJavaAdapter_ ();
  
  protected PlayerListenerJavaAdapter (long cptr) {super(cptr);}
  
  public void destroy ()
    {
      stopThread_ = true;
      getSignal().signal(); // will be kickstarted even if thread is waiting
      threadDead_.sigwait();
    }
  
  private native String getNextEventsMethodName ();
  
  private native PlayerRequest getNextEventsParam ();
  
  private native void removeNextEvent ();
  
  private native boolean isEventQueueEmpty ();
  
  private native RefSignal getSignal ();

  public void run ()
    {
      Class    paramClasses[] = new Class[1];
      Object[] params         = new Object[1];
      paramClasses[0] = PlayerRequest.class;

      while (true)
      {
        getSignal().sigwait();
        while (!isEventQueueEmpty())
        {
          try {
            Method method = listener_.getClass().getMethod(getNextEventsMethodName(),paramClasses);
            params[0] = getNextEventsParam();
            method.invoke(listener_,params);
          } catch (Throwable e) {
            System.err.println("PlayerListenerJavaAdapter.run caught exception from listener: "+e);
            e.printStackTrace(System.err);
          } finally {
            // Removing in finally drops the event even when the lookup or the listener throws, so
            // a failing event is not retried endlessly.
            removeNextEvent();
          }
        }
        // Checked only after the queue is drained, so events queued before destroy are still
        // delivered.
        if (stopThread_)
          break;
      }
      
      threadDead_.signal();
    }
}
