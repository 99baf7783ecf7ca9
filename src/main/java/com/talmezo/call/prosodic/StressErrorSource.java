package com.talmezo.call.prosodic;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.word.Vocab;
import com.talmezo.call.IErrorRecord;
import com.talmezo.call.IErrorSource;
import com.talmezo.call.segmental.SegmentalErrorSource;
import com.talmezo.recognition.IRecognizerContextGrammar;

/**
 * The <tt>StressErrorSource</tt> class is used to identify and provide
 * feedback about student errors related to word emphasis.
 */
public class StressErrorSource extends IErrorSource {

  /**
   * Constructs an error source from input stream.
   * @param stream input stream
   * @return new stress error source
   */
  public static native StressErrorSource construct(ObjectInputStream stream);

  /**
   * Constructs an error source.
   * @param errorSourceName name of the error source
   * @param vocab feature
   * @param stressVowel phoneme (or phoneme pattern) to identify the stressable
   *   phone
   * @param primaryStress primary stress
   * @param secondaryStress secondary stress
   * @param unstressed unstressed
   * @return new error source
   */
  public static native SpeakingRateErrorSource construct(String errorSourceName,
                                                         Feature vocab,
                                                         String stressVowel,
                                                         String primaryStress,
                                                         String secondaryStress,
                                                         String unstressed);

  /**
   * Computes the phrase-level stress errors.
   * @param recognitionContext recognition context
   * @param segmentalSource source of the segmental errors
   * @return list of errors
   */
  public native IErrorRecord[] computeErrors(
    IRecognizerContextGrammar recognitionContext,
    SegmentalErrorSource segmentalSource);

  /**
   * Sets a <tt>Matrix</tt> of expected stresses for each word in the
   * vocabulary.
   * @param stressMatrix matrix of expected stresses for each word
   */
  public native void setStressMatrix(MatrixFloat stressMatrix);

  /**
   * Sets a new <tt>Vocab</tt> for the <tt>StressErrorSource</tt>.
   * @param vocab vocabulary
   */
  public native void setStressVocab(Vocab vocab);

  /**
   * Writes the <tt>ErrorSource</tt> to an <tt>ObjectOutputStream</tt>.
   * @param stream output stream
   */
  @Override
  public native void saveObject(ObjectOutputStream stream);

  /**
   * Wraps the native peer. computeErrors takes a SegmentalErrorSource as well as the recognition
   * context, so segmental analysis feeds the stress errors. The stress matrix holds expected
   * stresses per vocabulary word, so keep it matched to the Vocab passed to setStressVocab.
   * saveObject is redeclared native so this class's own writer is bound;
   * construct(ObjectInputStream) is its reading counterpart.
   */
  protected StressErrorSource(long peer) {
    super(peer);
  }
}
