package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.talmezo.recognition.IDictionary;
import com.talmezo.recognition.IWord;

/**
 * This class is an implementation that helps to induce non-native pronunciation
 * variants for any vocabulary.
 */
public class INonNativePronInducer extends PronBuilder {

  /**
   * Generates a set of pronunciations for a word based on the set of
   * non-native pronunciation rules.
   * @param word word for which pronunciation should be generated
   * @return set of likely pronunciations
   */
  @Override
  public native String[] getPron(IWord word);

  /**
   * Gets <tt>Dictionary</tt> associated with a <tt>INonNativePronInducer</tt>.
   * @return dictionary
   */
  public native IDictionary getDictionary();

  /**
   * Gets segmental error weight by its name.
   * @param errorName name of segmental error
   * @return error weight
   */
  public native float getSegmentalErrorWeight(String errorName);

  /**
   * Sets segmental error weight by its name. This helps to set custom
   * penalties for particular segmental errors.
   * @param errorName name of segmental error
   * @param errorWeight error weight
   */
  public native void setSegmentalErrorWeight(String errorName,
                                             float errorWeight);

  /**
   * Writes the object to a stream.
   * @param stream output stream
   */
  @Override
  public native void saveObject(ObjectOutputStream stream);

  /**
   * Wraps the native peer. getPron returns a set of likely variants per word.
   * setSegmentalErrorWeight changes one error's penalty by name, and getSegmentalErrorWeight reads
   * it back. Output of saveObject is what NonNativePronInducerFactory.construct and
   * NonNativePronInducer.construct(ObjectInputStream) read.
   */
  protected INonNativePronInducer(long peer) {
    super(peer);
  }
}
