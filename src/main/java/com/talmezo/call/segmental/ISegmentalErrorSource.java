package com.talmezo.call.segmental;

import com.talmezo.audio.IAudioStream;
import com.talmezo.call.IErrorRecord;
import com.talmezo.call.IErrorSource;
import com.talmezo.recognition.IDictionary;
import com.talmezo.recognition.IUserProfile;

/**
 * An <tt>ISegmentalErrorSource</tt> is an <tt>IErrorSource</tt> that is used
 * to identify and provide feedback about student's segmental speech
 * errors.
 *
 * @see SegmentalErrorSource
 * @see SegmentalErrorSourceFactory
 */
public class ISegmentalErrorSource extends IErrorSource {

  /**
   * Gets non-native pronunciation errors for a particular word.
   * @param word non-native word
   * @return an array of all errors found inside a word
   */
  public native IErrorRecord[] getPronunciationErrors(String word);

  /**
   * Gets segmental errors based on a transcription.
   * @param transcription transcription
   * @param wav input stream
   * @return error list
   */
  public native IErrorRecord[] analyze(String[] transcription,
                                       IAudioStream wav);

  /**
   * Gets segmental errors based on general transcription.
   * @param recognizedText list of transcribed words
   * @param recognizedPhones list of phone sequences
   * @param wavStream input stream
   * @return error list
   */
  public native IErrorRecord[] analyze(String[] recognizedText,
                                       String[] recognizedPhones,
                                       IAudioStream wavStream);

  /**
   * Gets a dictionary used by the recognizer associated with the
   * <tt>ISegmentalErrorSource</tt>.
   * @return dictionary used by recognizer
   */
  public native IDictionary getDictionary();

  /**
   * Gets an alignment confidence score for the last utterance that was
   * aligned to text.
   * @return alignment confidence
   */
  public native float getAlignmentConfidence();

  /**
   * Sets saturation limit on the score when calculating the positive response.
   * @param attenuation saturation limit on a phone score
   */
  public native void setAttenuation(float attenuation);

  /**
   * Gets saturation limit on the score when calculating the positive response.
   * @return saturation limit on a phone score
   */
  public native float getAttenuation();

  /**
   * Gets a <tt>UserProfile</tt> used for calculating phoneme thresholds.
   * @return user profile
   */
  public native IUserProfile getUserProfile();

  /**
   * Sets a <tt>UserProfile</tt> used for calculating phoneme thresholds.
   * @param userProfile user profile
   */
  public native void setUserProfile(IUserProfile userProfile);

  /**
   * Wraps the native peer. getAlignmentConfidence describes the last utterance aligned, so read it
   * after the analyze call it should describe and before another one. The analyze overloads differ
   * in input: one takes the word transcription only, the other also the recognized phone
   * sequences. The attenuation getter and setter share one saturation limit, and the user profile
   * pair shares the profile used for phoneme thresholds.
   */
  protected ISegmentalErrorSource(long peer) {
    super(peer);
  }
}
