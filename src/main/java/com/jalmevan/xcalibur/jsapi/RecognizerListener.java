/*
 * Extends the JSAPI recognizer listener with callbacks for the waiting, idle and busy recognizer
 * states.
 */
package com.jalmevan.xcalibur.jsapi;

public interface RecognizerListener extends javax.speech.recognition.RecognizerListener
{
  public void recognizerWaiting(javax.speech.recognition.RecognizerEvent e);
  public void recognizerIdle(javax.speech.recognition.RecognizerEvent e);
  public void recognizerBusy(javax.speech.recognition.RecognizerEvent e);
}
