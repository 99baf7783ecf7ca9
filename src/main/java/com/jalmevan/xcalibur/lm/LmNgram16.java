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
public class LmNgram16 extends com.jalmevan.xcalibur.lm.LanguageModel {

  public LmNgram16(LmNgram16 lmInput, com.jalmevan.xcalibur.word.Vocab voc) {

    // Creates a new native LM from lmInput and the given vocabulary.
    super(LmNgram16_(lmInput, voc));
  }

  private static native long LmNgram16_(LmNgram16 lmInput, com.jalmevan.xcalibur.word.Vocab voc);

  /**
   *  Create a new n-gram LM and load from reader.
   */
  public LmNgram16(IReader reader) {

    super(LmNgram16_(reader));
  }

  private static native long LmNgram16_(IReader reader);

  /**
   * Reads LM in raw binary format.
   */
  public LmNgram16(ObjectInputStream stream) {

    // A fresh VocabBase(true) is created, so this LM does not share a vocabulary with other LMs.
    super(LmNgram16_(stream, new com.jalmevan.xcalibur.word.VocabBase(true), new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  public LmNgram16(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab voc) {

    // The LM uses the caller's vocabulary instead of a new one.
    super(LmNgram16_(stream, voc, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  private static native long LmNgram16_(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab voc, com.jalmevan.xcalibur.lm.LanguageModel[] lm);

  /**
   * Returns the log probability for zero fraction.
   */
  public static native float getZeroLprob();

  /**
   * Returns the maximum order of this LM.
   *
   */
  public native int getN();

  /**
   * Returns count of N-grams of given order.
   *
   *  @param order The order of the returned N-grams.
   *  @return Number of N-grams of specified order.
   */
  public native int getNgramN(int order);

  /**
   * Directly sets unk class prob.
   */
  public native void setUnkProb(float p);

  /**
   * Wraps an existing native handle instead of creating a new LM.
   */
  protected LmNgram16(long nativePtr) {
    super(nativePtr);
  }

  public native void save(IWriter writer);

  public static class Descriptor extends com.jalmevan.xcalibur.lm.LanguageModel.Descriptor {

    public Descriptor(String tag, Attributes attr, Node parent, Document doc) {

      super(tag, attr, parent, doc);
    }

    public final Class getType() {

      return LmNgram16.class;
    }

    public Object buildObject(boolean register) throws Throwable {

      LmNgram16 lm = null;
      float unkClassProb;

      String href = getAttribute("href", true);
      // The 0.0 default means the loaded unknown-word probability is kept.
      unkClassProb = getFloatAttribute("unkClassProb", 0.0f);
      if (href != null) {
        Log.getInfo().writeln("<LmNgram16 href=\"" + href + "\"/>");
        lm = new LmNgram16(new ObjectInputStream(new FileInputStream(href2fileName(href))));
      }

      // The test is exact: only a value of exactly 0.0 leaves the loaded probability unchanged.
      if (unkClassProb != 0.0) {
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

      LmNgram16 lm = null;
      float unkClassProb;

      String href = getAttribute("href", true);
      unkClassProb = getFloatAttribute("unkClassProb", 0.0f);
      if (href != null) {
        Log.getInfo().writeln("<LmNgram16 href=\"" + href + "\"/>");
        // Same as above, except the caller's vocabulary is passed to the LM.
        lm = new LmNgram16(new ObjectInputStream(new FileInputStream(href2fileName(href))), voc);
      }

      if (unkClassProb != 0.0) {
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
