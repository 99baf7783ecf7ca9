/*
 * Gives Java access to a native voicetag object through the IVoicetag type. Each public
 * constructor asks a static native factory for a handle. One builds it from a trellis tree, an FSM
 * grammar and a feature; the other builds it from a recognizer and a context grammar. Every other
 * method is native, so pronunciations, quality and the tuning values set through the getter and
 * setter pairs are all held on the native side.
 */
package com.jalmevan.xcalibur.voicetag;

public class Voicetag extends com.talmezo.recognition.IVoicetag
{

  public static native long Voicetag_(com.jalmevan.xcalibur.decoder.TrellisTree transcriptionTree, com.jalmevan.xcalibur.fsm.Fsm voicetag_grammar, com.jalmevan.xcalibur.feature.Feature feature);

  public Voicetag(com.jalmevan.xcalibur.decoder.TrellisTree transcriptionTree, com.jalmevan.xcalibur.fsm.Fsm voicetag_grammar, com.jalmevan.xcalibur.feature.Feature feature)
  {
    super(Voicetag_(transcriptionTree, voicetag_grammar, feature));
  }

  /**
   * This is an overload of the same native name, and Java picks it by argument types, so both
   * public constructors can call Voicetag_.
   */
  public static native long Voicetag_(com.talmezo.recognition.IRecognizer recognizer, com.talmezo.recognition.IRecognizerContextGrammar voicetagGrammar);

  public Voicetag(com.talmezo.recognition.IRecognizer recognizer, com.talmezo.recognition.IRecognizerContextGrammar voicetagGrammar)
  {
    super(Voicetag_(recognizer, voicetagGrammar));
  }

  /**
   * Wraps a handle that already exists without calling either factory.
   */
  protected Voicetag(long handle)
  {
    super(handle);
  }

  public native void learnPron(com.talmezo.audio.IAudioStream audio);

  public native java.lang.String[] getPron();

  public native float getQuality();

  public native int getVerbosity();

  public native void setVerbosity(int value);

  public native int getTopN();

  public native void setTopN(int value);

  public native int getNBestN();

  public native void setNBestN(int value);

  public native float getLabelBeamFactor();

  public native void setLabelBeamFactor(float value);

  public native void setLabelGrammarPrefix(java.lang.String prefix);

  public native void setLabelGrammarPostfix(java.lang.String postfix);

  public native void addNoneSpeechInstances(java.lang.String[] value);

  public native int getUttPronTopN();

  public native void setUttPronTopN(int value);

  public native float getPhonemeLengthPenalty();

  public native void setPhonemeLengthPenalty(float value);

} // Voicetag.java
