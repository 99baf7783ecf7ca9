package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.fsm.FsmGraph;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator over transcription sections held natively. There is no public constructor, so instances
 * only come from existing native handles.
 */
public class TranscriptionReferenceIterator extends RefObject implements IndexIterator
{

  protected TranscriptionReferenceIterator(long handle)
  {
    super(handle);
  }

  /**
   * Returns an identifier for the audio stream that contains the transcription.
   */
  public native java.lang.String getAudioFileName();

  /**
   * Returns the channel of the audio stream that contains the transcription.
   */
  public native java.lang.String getChannel();

  /**
   * Returns the speaker of this transcription section.
   */
  public native java.lang.String getSpeaker();

  /**
   * Returns the start time of this transcription section.
   */
  public native float getStartTime();

  /**
   * Returns the end time of this transcription section.
   */
  public native float getEndTime();

  /**
   * Returns the raw transcription text (STM format).
   */
  public native java.lang.String getStmText();

  /**
   * Sets the raw transcription text (STM format).
   */
  public native void setStmText(java.lang.String value);

  /**
   * Returns the transcription text (JSGF format).
   */
  public native java.lang.String getJsgfText();

  /**
   * Returns the transcription fsm.
   */
  public native FsmGraph getFsm();

  /**
   * The IndexIterator methods below are final and native; the accessors above describe the section
   * at the current position.
   */
  public final native int getIndex();



  public final native int getSize();



  public final native boolean isNull();



  public final native boolean hasElements();



  public final native boolean next();

} // TranscriptionReferenceIterator.java
