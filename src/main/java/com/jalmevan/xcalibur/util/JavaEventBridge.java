/*
 * Relays events queued by a native object to plain Java listener objects by reflection, on one
 * dedicated thread. addListener starts the thread and registers interest with the native side.
 * removeListener and removeAllListeners withdraw interest and raise the exit flag once no
 * listeners remain. run waits on the native signal, drains the queue and calls the named method on
 * each listener. The monitor of this object guards the listener list and both flags, and the waits
 * on it poll in 10 ms steps.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.RefSignal;
import com.jalmevan.xcalibur.itf.RefObject;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

public class JavaEventBridge extends RefObject implements Runnable {
   /**
    * Any object may be added; dispatch looks up a public method by the event's name and parameter
    * types.
    */
   private Vector listeners_ = new Vector();
   /**
    * Asks run to stop; run checks it before and after each signal wait.
    */
   private boolean exitThread_ = false;
   /**
    * Set by addListener when it starts the thread and cleared by run just before it returns.
    */
   private boolean isThreadRunning_ = false;
   /**
    * Lets addListener and removeListener tell whether they are being called from the event thread
    * itself.
    */
   private Thread thread_ = null;
/**
 * Uses its own lock for access to its private data.
 */


   //////////////////////////////////////////////////////
   // Constructor

   protected JavaEventBridge (long peer) {
      // Wraps an existing native peer; no thread is started until the first addListener.
      super(peer);
   }



   public JavaEventBridge () {
      // Creates a new native bridge; the event thread starts only with the first listener.
      super(JavaEventBridge_());
   }


   
   //////////////////////////////////////////////////////
   // RefObject methods

   public native static long JavaEventBridge_();



   //////////////////////////////////////////////////////
   // Java Object methods
   
   // Stops the event thread and waits for it to finish.
   protected void finalize() throws Throwable {
      // The signal wakes sigwait at once instead of letting it run its 500 ms timeout, and the
      // loop then polls until run clears isThreadRunning_.
      exitThread_ = true;
      getEventSignal().signal();
      try {
         synchronized(this) {while (isThreadRunning_) {wait(10);}}
      } catch (InterruptedException _ignore) {};
      super.finalize();
   }



   //////////////////////////////////////////////////////
   // public methods

   public synchronized void addListener(Object obj) {
      listeners_.add(obj);
      // A shutdown is pending: the thread is still running but has been told to exit.
      if (isThreadRunning_ && exitThread_) {
         if (Thread.currentThread() == thread_) {
            // Called from a listener callback: the thread is still in its loop, so keep it running
            exitThread_ = false;
            interestedInEvent(true);
         } else {
            // wait releases the monitor, so run can take its lock, finish and clear the flag
            // before a fresh thread is started below.
            try {
               while (isThreadRunning_ && exitThread_) {wait(10);}
            } catch (InterruptedException _ignore) {};
         }
      }
      // Reached on the first listener, or after an old thread has fully exited, for example when
      // the last listener was removed and another is added from a different thread.
      if (!isThreadRunning_) {
         // Make sure the thread is started up and ready to go
         exitThread_ = false;
         thread_ = new Thread(this, "XCalibur::JavaEventBridge");
         thread_.start();
         isThreadRunning_ = true;
         
         // Register interest in events
         interestedInEvent(true);
      }
   }


   public synchronized void removeListener(Object obj) {
      listeners_.remove(obj);
      // Interest is withdrawn only when the list becomes empty; removing an object that is not in
      // the list leaves the list unchanged.
      if (listeners_.size() == 0) {
         if (isThreadRunning_) {
            interestedInEvent(false);
            exitThread_ = true;
         }
      }
      try {
         // Callers on other threads block until the thread has exited; the event thread is skipped
         // because it cannot wait for its own exit.
         synchronized(this) {while (isThreadRunning_ && exitThread_ && Thread.currentThread() != thread_) {wait(10);}}
      } catch (InterruptedException _ignore) {};
   }
           

   /**
    * Unlike removeListener, this does not wait for the thread to finish.
    */
   public synchronized void removeAllListeners() {
      listeners_.removeAllElements();
      if (isThreadRunning_) {
         interestedInEvent(false);
         exitThread_ = true;
      }
   }



   public synchronized boolean hasListener() {
      return (listeners_.size() > 0);
   }



   //////////////////////////////////////////////////////
   // private methods

   private Class[] translateTypes(String[] args) throws ClassNotFoundException {
      // Maps each type name to a Class; for example {"int","String"} gives {int.class,
      // String.class}. Any other name must be fully qualified, or Class.forName throws and run
      // drops the event.
      Class[] param = new Class[args.length];
      for (int i=0 ; i<args.length ;  i++) {
         if (args[i].equals("int")) {param[i] = Integer.TYPE;}
         else if (args[i].equals("float")) {param[i] = Float.TYPE;}
         else if (args[i].equals("String")) {param[i] = String.class;}
         else if (args[i].equals("boolean")) {param[i] = Boolean.TYPE;}
         else {param[i] = Class.forName(args[i]);}
      }
      return param;
   }


   /**
    * Unboxes the native wrapper types into Java wrapper objects so that Method.invoke can match
    * primitive and String parameters; other RefObjects pass through as they are, and null stays
    * null.
    */
   private Object[] translateValues(RefObject[] refValue) {
      Object[] javaValue = new Object[refValue.length];
      for (int i=0 ; i<refValue.length ; i++) {
         RefObject value = refValue[i];
         if (value == null) {
            javaValue[i] = null;
         } else if (value instanceof RefInt) {
            RefInt intValue = (RefInt)value;
            javaValue[i] = new Integer(intValue.intValue());
         } else if (value instanceof RefFloat) {
            RefFloat floatValue = (RefFloat)value;
            javaValue[i] = new Float(floatValue.floatValue());
         } else if (value instanceof RefString) {
            RefString stringValue = (RefString)value;
            javaValue[i] = stringValue.stringValue();
         } else if (value instanceof RefBoolean) {
            RefBoolean booleanValue = (RefBoolean)value;
            javaValue[i] = new Boolean(booleanValue.booleanValue());
         } else {
            javaValue[i] = value;
         }
      }
      return javaValue;
   }



   //////////////////////////////////////////////////////
   // Runnable methods

   public void run() {
      while (!exitThread_) {
         // The 500 ms timeout means the exit flag is checked at least twice a second even when no
         // signal arrives.
         getEventSignal().sigwait(500);
         if (exitThread_) {break;}

         // Drain the native event queue, taking each event under the lock.
         while (true) {
            String methodName;
            String[] methodParamTypes;
            RefObject[] methodParamValues1;
            synchronized(this) {
               // The head event is read and removed under one lock, so all four reads refer to the
               // same event.
               if (isEventQueueEmpty()) {break;}
               methodName = getNextEventsMethodName();
               methodParamTypes = getNextEventsParamTypes();
               methodParamValues1 = getNextEventsParamValues();
               isNextEventSynchronous();
               this.removeNextEvent();
            }

            Class[] methodParamTypes1;
            Object[] methodParamValues;
            try {
               methodParamTypes1 = translateTypes(methodParamTypes);
               methodParamValues = translateValues(methodParamValues1);
            } catch (Throwable t) {
               System.err.println("JavaEventBridge.run caught exception in parameter translation: " + t);
               t.printStackTrace(System.err);
               // An event whose types cannot be translated is dropped, and the loop goes on to the
               // next queued event.
               continue;
            }

            // Listeners are called while the lock is held, so addListener and removeListener block
            // during dispatch. A listener without a matching public method, or one that throws, is
            // logged, and the remaining listeners are still called. A copy is iterated, so a
            // listener may add or remove listeners from its callback.
            synchronized(this) {
               Iterator iter = new Vector(listeners_).iterator();
               while (iter.hasNext()) {
                  Object o = iter.next();
                  try {
                     // getMethod finds only public methods, including inherited ones, whose
                     // parameter types match exactly.
                     Method m = o.getClass().getMethod(methodName, methodParamTypes1);
                     m.invoke(o, methodParamValues);
                  } catch (Throwable t) {
                     System.err.println("JavaEventBridge.run caught exception from listener:");
                     t.printStackTrace(System.err);
                  }
               }
            }
         }
      }
      // Cleared before notify, so the threads polling on this flag see the thread as stopped when
      // they wake.
      isThreadRunning_ = false;
      synchronized(this) {this.notify();}
   }

   /**
    * These methods interface with the actual C++ object.
    */
   
   private native RefSignal getEventSignal();

   private native boolean isEventQueueEmpty();

   private native String getNextEventsMethodName();

   private native String[] getNextEventsParamTypes();

   private native RefObject[] getNextEventsParamValues();

   private native RefObject getNextEventsParamValueN(int n);

   private native void removeNextEvent();

   private native void interestedInEvent(boolean flag);

   private native boolean isNextEventSynchronous();
}
