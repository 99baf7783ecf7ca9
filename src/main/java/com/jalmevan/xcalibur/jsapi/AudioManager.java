/*
 * Keeps the audio listeners of one recognizer and turns audio-level, speech-start and speech-stop
 * notifications into RecognizerAudioEvents whose source is that recognizer.
 */
package com.jalmevan.xcalibur.jsapi;

import java.util.Vector;

import javax.speech.AudioListener;
import javax.speech.recognition.RecognizerAudioEvent;
import javax.speech.recognition.RecognizerAudioListener;

public class AudioManager implements javax.speech.AudioManager
{
  private Vector audioListeners_;
  private Recognizer recognizer_;

  protected AudioManager(Recognizer recognizer)
  {
    audioListeners_ = new Vector();
    recognizer_ = recognizer;
  }
  protected void audioLevel(float audioLevel)
  {
    RecognizerAudioEvent e = new RecognizerAudioEvent(recognizer_, 
      RecognizerAudioEvent.AUDIO_LEVEL, audioLevel);
    // Dispatch walks a snapshot of the listener list, so a listener that adds or removes listeners
    // during the callback does not change this round. Every registered listener must be a
    // RecognizerAudioListener, or the cast throws ClassCastException.
    Object[] listeners = audioListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((RecognizerAudioListener)listeners[i]).audioLevel(e);
  }
  public void speechStarted()
  {
    RecognizerAudioEvent e = new RecognizerAudioEvent(recognizer_, 
      RecognizerAudioEvent.SPEECH_STARTED);
    Object[] listeners = audioListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((RecognizerAudioListener)listeners[i]).speechStarted(e);
  }
  public void speechStopped()
  {
    RecognizerAudioEvent e = new RecognizerAudioEvent(recognizer_, 
      RecognizerAudioEvent.SPEECH_STOPPED);
    Object[] listeners = audioListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((RecognizerAudioListener)listeners[i]).speechStopped(e);
  }
  public synchronized void addAudioListener(AudioListener l) 
    {audioListeners_.addElement(l);}
  public synchronized void removeAudioListener(AudioListener l) 
    {audioListeners_.removeElement(l);}
}
