package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 *  This class represents a n-gram language model using 32bit.
 * The <code>LanguageModel</code> interface in implemented  in this class.
 */
public class LmNgram32 extends com.jalmevan.xcalibur.lm.LanguageModel {

  /**
   * Constructor (clone an existing LM).
   *
   * @param lmInput Input LM (to be cloned).
   * @param vocab Vocabulary.
   */
  public LmNgram32(LmNgram32 lmInput, com.jalmevan.xcalibur.word.Vocab vocab) {

    // The clone is built natively from lmInput, with vocab passed along to the new LM.
    super(LmNgram32_(lmInput, vocab));
  }

  private static native long LmNgram32_(LmNgram32 lmInput, com.jalmevan.xcalibur.word.Vocab vocab);

  /**
   * Create a new n-gram LM from binary dump.
   */
  public LmNgram32(ObjectInputStream stream) {

    // A fresh VocabBase(true) is created, so this LM does not share a vocabulary with other LMs.
    super(LmNgram32_(stream, new com.jalmevan.xcalibur.word.VocabBase(true), new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  /**
   * Create a new n-gram LM from binary dump.
   */
  public LmNgram32(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocabIn) {

    // The LM uses the caller's vocabulary instead of a new one.
    super(LmNgram32_(stream, vocabIn, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  private static native long LmNgram32_(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocabIn, com.jalmevan.xcalibur.lm.LanguageModel[] lm);

  /**
   * Get zeroton probability.
   *
   * @return Returns log10 probability ot un-visited N-grams.
   */
  public static native float getZeroLprob();

  /**
   * Returns maximal order of N-grams loaded.
   * @return Maximal order of N-grams.
   */
  public native int getN();

  /**
   *  Returns the number of N-grams of a given order.
   *
   * @param n  The order of the N-grams to be counted.
   * @return   Number of N-grams of specified order.
   */
  public native int getNgramN(int n);

  /**
   * Overrides the probability assigned to
   * <code>&frasl;UNK/&frasl;</code>.
   * @param p The new probability value.
   */
  public native void setUnkProb(float p);

  /**
   * Wraps an existing native handle instead of creating a new LM.
   */
  protected LmNgram32(long nativePtr) {
    super(nativePtr);
  }

  /**
   * Write old-style raw binary.
   */
  public native void save(IWriter writer);

  /**
   * Builds an LmNgram32 from an href attribute and an optional unkClassProb override.
   */
  public static class Descriptor extends com.jalmevan.xcalibur.lm.LanguageModel.Descriptor {

    public Descriptor(String tag, Attributes attr, Node parent, Document doc) {

      super(tag, attr, parent, doc);
    }

    public final Class getType() {

      return LmNgram32.class;
    }

    public Object buildObject(boolean register) throws Throwable {

      LmNgram32 lm = null;
      float unkClassProb;

      String href = getAttribute("href", true);
      // The 0.0f default means the loaded unknown-word probability is kept.
      unkClassProb = getFloatAttribute("unkClassProb", 0.0f);
      if (href != null) {
        Log.getInfo().write("<LmNgram32 href=\"" + href + "\"/>\n");
        lm = new LmNgram32(new ObjectInputStream(new FileInputStream(href2fileName(href))));
      }

      // The test is exact: any value other than exactly 0.0f replaces the loaded probability.
      if (unkClassProb != 0.0f) {
        lm.setUnkProb(unkClassProb);
        Log.getInfo().write("DEBUG: setting unkClassProb=" + unkClassProb + "\n");
      }

      // The object is registered after the override above is applied.
      if (register) {
        setObject(lm);
      }

      buildNodes(lm, register);
      return lm;
    }

    public Object buildObject(com.jalmevan.xcalibur.word.Vocab voc, boolean register) throws Throwable {

      LmNgram32 lm = null;
      float unkClassProb;

      String href = getAttribute("href", true);
      unkClassProb = getFloatAttribute("unkClassProb", 0.0f);
      if (href != null) {
        Log.getInfo().write("<LmNgram32 href=\"" + href + "\"/>\n");
        // Same as above, except the caller's vocabulary is passed to the LM.
        lm = new LmNgram32(new ObjectInputStream(new FileInputStream(href2fileName(href))), voc);
      }

      if (unkClassProb != 0.0f) {
        lm.setUnkProb(unkClassProb);
        Log.getInfo().write("DEBUG: setting unkClassProb=" + unkClassProb + "\n");
      }

      if (register) {
        setObject(lm);
      }

      buildNodes(lm, register);
      return lm;
    }
  }
}
