/*
 * Adds idle, busy and waiting event ids to the JSAPI recognizer event and names them in
 * paramString; any other id is described by the JSAPI superclass.
 */
package com.jalmevan.xcalibur.jsapi;

import javax.speech.recognition.GrammarException;

/**
* Extends JSAPI Recognizer events with idle, busy and waiting states.
*/
public class RecognizerEvent extends javax.speech.recognition.RecognizerEvent
{
  public static final int RECOGNIZER_IDLE = 1211;
  public static final int RECOGNIZER_BUSY = 1212;
  public static final int RECOGNIZER_WAITING = 1213;

  public RecognizerEvent(
    Recognizer source, int id, long oldEngineState, long newEngineState,
    GrammarException exception)
  {
    super(source, id, oldEngineState, newEngineState, exception);
  }
  public String paramString()
  {
    // The id field is inherited; the three added ids return their constant names, for example 1212
    // gives RECOGNIZER_BUSY.
    switch (id)
    {
      case RECOGNIZER_IDLE:
        return "RECOGNIZER_IDLE";
      case RECOGNIZER_BUSY:
        return "RECOGNIZER_BUSY";
      case RECOGNIZER_WAITING:
        return "RECOGNIZER_WAITING";
      default:
        return super.paramString();
    }
  }
}
