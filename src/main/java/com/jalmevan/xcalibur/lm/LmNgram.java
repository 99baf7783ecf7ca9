package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * This class represents a n-gram language model.
 * The <code>LanguageModel</code> interface in implemented  in this class.
 */
public class LmNgram extends com.jalmevan.xcalibur.lm.LanguageModel {

  /**
   * Creates a new n-gram LM from a reader (file).
   *  @param reader A reader (file)
   */
  public LmNgram(IReader reader) {

    super(LmNgram_(reader));
  }

  private static native long LmNgram_(IReader reader);

  /**
   * Creates a new n-gram LM from a reader (file).
   *  @param reader A reader (file)
   *  @param vocabulary
   */
  public LmNgram(IReader reader, com.jalmevan.xcalibur.word.Vocab vocabulary) {

    super(LmNgram_(reader, vocabulary));
  }

  private static native long LmNgram_(IReader reader, com.jalmevan.xcalibur.word.Vocab vocabulary);

  /**
   * Creates a new n-gram LM from a data stream.
   *  @param stream A data stream (file).
   */
  public LmNgram(ObjectInputStream stream) {

    // A fresh VocabBase(true) is created here, so this LM does not share a vocabulary with other
    // LMs.
    super(LmNgram_(stream, new com.jalmevan.xcalibur.word.VocabBase(true), new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  /**
   * Creates a new n-gram LM from a data stream.
   *  @param stream A data stream (file).
   * @param vocabulary
   */
  public LmNgram(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocabulary) {

    // The LM uses the caller's vocabulary instead of a new one.
    super(LmNgram_(stream, vocabulary, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  private static native long LmNgram_(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocabulary, com.jalmevan.xcalibur.lm.LanguageModel[] lm);

  /**
   * Returns the probability value assigned to unknown words.
   *  @return The assigned probability value.
   */
  public static native float getZeroLprob();

  /**
   * Returns the n-gram order of the stored LM.
   *  @return The N-gram order.
   */
  public native int getN();

  /**
   * Returns the number of n-grams for a specified order.
   *  @param order The order of the n-gram.
   *  @return The number of n-grams.
   */
  public native int getNgramN(int order);

  /**
   * Returns the probability sum the native model gives for the context in the first size entries
   * of indices.
   */
  public native double sanityCheck(int[] indices, int size);

  /**
   * Checks each context of order-1 words, printing any sum outside [0.99, 1.01]. order must be at
   * least 2, because words[0] is written when order is 2.
   */
  public void sanityCheck(int order) {

    int count;
    float probsum;
    LmUnigramIterator unigramIterator = new LmUnigramIterator(this, 0);

    LmNgramIterator ngramIterator;

    // count starts at 1, so count-1 is the number of checks; e.g. after 4 checks the average
    // divides by 4.
    count = 1;
    probsum = 0.0f;
    int[] words = new int[order-1];

    while (unigramIterator.hasElements()) {

      if (order > 2) {
        ngramIterator = unigramIterator.getNgrams();
        // The tree is walked to depth order-1, and only nodes at exactly that depth are checked
        // below.
        ngramIterator.initRootFirstTree(order - 1);
        while (ngramIterator.hasElements()) {

          if (ngramIterator.getOrder() == order - 1) {

            // Reuses one buffer of order-1 indices for every context.
            System.arraycopy(ngramIterator.getWordXTuple(), 0, words, 0, order-1);
            double fsanity =sanityCheck(words, order - 1);
            // A tolerance of ±1% around a total of 1.
            if (fsanity > 1.01 || fsanity < 0.99) {
              System.err.println(ngramIterator.toString() + "  prob sum (should be ~1) " + fsanity);
            }
            probsum += fsanity;
            count++;
          }
          ngramIterator.treeNext();
        }
      } else {
        //test unigram iterator
        words[0] = unigramIterator.getIndex();
        double f = sanityCheck(words, order - 1);
        if (f > 1.01 || f < 0.99) {
          System.err.println(unigramIterator.getWord() + "  prob sum (should be ~1) " + f);
        }
        probsum += f;
        count++;
      }

      // Debug info every 10 words.
      if (count % 10 == 0) {
        // This test runs once per unigram, so a multiple of 10 that is passed inside the inner
        // loop prints nothing.
        System.err.println(count + " average prob-mass:" + probsum / (count - 1));
      }
      // Look to next unigram word.
      unigramIterator.next();
    }
    // If no context was checked, this divides 0 by 0 and prints NaN.
    System.err.println("Total average prob-mass:" + probsum / (count - 1));

  }

  /**
   * Wraps an existing native handle instead of creating a new LM.
   */
  protected LmNgram(long nativePtr) {
    super(nativePtr);
  }

  /**
   * Writes the n-gram language model using a writer.
   *  @param writer A writer (file).
   */
  public native void save(IWriter writer);

  /**
   * A <code>LmNgram</code> XML descriptor.
   *
   * Creates a <code>LmNgram</code> language model object <code>&lt;LmNgram&gt;</code>
   * according to the attributes given in the configuration file.
   * It uses the following attributes:
   * <dl>
   *  <dt><code>href</code></dt>
   *    <dd>URI of the file containing the n-gram language model</dd>
   * </dl>
   */
  public static class Descriptor extends com.jalmevan.xcalibur.lm.LanguageModel.Descriptor {

    /**
     * Creates a new descriptor from an XML node.
     *  @param tag The XML tag.
     *  @param attr The XML attribute specification.
     *  @param parent The parent XML node.
     *  @param doc The involved XML document.
     */
    public Descriptor(String tag, Attributes attr, Node parent, Document doc) {

      super(tag, attr, parent, doc);
    }

    public final Class getType() {

      return LmNgram.class;
    }

    /**
     * Creates a n-gram LM object from an XML specification.
     * @param register If true the object is registered by the builder.
     * @return The generated n-gram LM object.
     */
    public Object buildObject(boolean register) throws Throwable {

      // lm stays null, and null is registered and returned, when href is absent.
      LmNgram lm = null;

      String href = getAttribute("href", true);

      if (href != null) {
        Log.getInfo().writeln("<LmNgram href=\"" + href + "\"/>");
        // Uses the stream constructor that creates its own fresh vocabulary.
        lm = new LmNgram(new ObjectInputStream(new FileInputStream(href2fileName(href))));
      }

      if (register) {
        setObject(lm);
      }

      buildNodes(lm, register);
      return lm;
    }

    /**
     * Creates a n-gram LM object from an XML specification, using a vocabulary.
     * @param vocabulary The used vocabulary.
     * @param register If true the object is registered by the builder.
     * @return The generated n-gram LM object.
     */
    public Object buildObject(com.jalmevan.xcalibur.word.Vocab vocabulary, boolean register) throws Throwable {

      LmNgram lm = null;

      String href = getAttribute("href", true);

      if (href != null) {
        Log.getInfo().writeln("<LmNgram href=\"" + href + "\"/>");
        // Same as above, except the caller's vocabulary is passed to the LM.
        lm = new LmNgram(new ObjectInputStream(new FileInputStream(href2fileName(href))), vocabulary);
      }

      if (register) {
        setObject(lm);
      }

      buildNodes(lm, register);
      return lm;
    }
  }
}
