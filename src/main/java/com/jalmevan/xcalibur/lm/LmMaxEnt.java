package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A <code>MaxEnt</code> model object.
 */
public class LmMaxEnt extends com.jalmevan.xcalibur.lm.LanguageModel {

  /**
   * Creates a new maximum entropy language model from a model.
   */
  public LmMaxEnt(MaxEntModel model) {

    // Takes a native handle built from the given model.
    super(LmMaxEnt_(model));
  }

  private static native long LmMaxEnt_(MaxEntModel model);

  /**
   * Creates a new maximum entropy language model from a data stream.
   *  @param stream A data stream (file).
   */
  public LmMaxEnt(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab) {

    // An empty LM array is passed, so no component LMs are supplied from Java.
    super(LmMaxEnt_(stream, vocab, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  private static native long LmMaxEnt_(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel[] lm);

  /**
   * Creates a new maximum entropy language model from a data stream.
   *  @param stream A data stream (file).
   */
  public LmMaxEnt(ObjectInputStream stream) {

    // A null vocabulary is passed to the native factory, unlike the constructor above.
    super(LmMaxEnt_(stream, null, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
  }

  /**
   * Wraps an existing native handle instead of creating a new LM.
   */
  protected LmMaxEnt(long nativePtr) {
    super(nativePtr);
  }

  /**
   * Returns the model object used by this LM.
   */
  public native MaxEntModel getModel();

  /**
   * Saves the model to an output stream.
   * @param stream A data stream (file).
   * @param useShortcut
   */
  public native void saveObject(ObjectOutputStream stream, boolean useShortcut);

  /**
   * Opens the file, writes the model and closes the stream in that order.
   */
  public void saveObject(String fileName, boolean useShortcut) {
    
    ObjectOutputStream stream =
      new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveObject(stream, useShortcut);
    } finally {
      stream.close();
    }
  }

  /**
   * Same as the two-argument form with useShortcut set to false.
   */
  public void saveObject(String fileName) {
    
    saveObject(fileName, false);
  }

  /**
   * The stream is closed right after the constructor returns, so the model is read completely
   * during construction.
   */
  public static LmMaxEnt loadObject(String fileName, com.jalmevan.xcalibur.word.Vocab vocab) {
    
    ObjectInputStream stream =
      new ObjectInputStream(new FileInputStream(fileName));
    
    LmMaxEnt lm;
    try {
      lm = new LmMaxEnt(stream, vocab);
    } finally {
      // Closing here does not affect the LM returned below.
      stream.close();
    }
    
    return lm;
  }

  public static LmMaxEnt loadObject(String fileName) {
    
    ObjectInputStream stream =
      new ObjectInputStream(new FileInputStream(fileName));
    
    LmMaxEnt lm;
    try {
      lm = new LmMaxEnt(stream);
    } finally {
      stream.close();
    }
    
    return lm;
  }

  /**
   * A <code>LmMaxEnt</code> XML descriptor.
   *
   * Creates a <code>LmMaxEnt</code> language model object <code>&lt;LmMaxEnt&gt;</code>
   * according to the attributes given in the configuration file.
   * It uses the following attributes:
   * <dl>
   *  <dt><code>href</code></dt>
   *    <dd>Reference to a file storing the MaxEnt model</dd></dl>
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

      return LmMaxEnt.class;
    }

    /**
     * Creates a maximum entropy LM object from an XML specification.
     * @param register If true, the object is regstered by the builder.
     * @return The generated maximum entropy language model object.
     */
    public Object buildObject(boolean register) throws Throwable {

      LmMaxEnt lm = null;
      // Without an href no model is loaded, and lm stays null.
      String href = getAttribute("href", true);
      // When href is absent, null is what gets registered and returned.
      if (href != null) {
        Log.getInfo().writeln("<LmMaxEnt href=\"" + href + "\"/>");
        // Uses the constructor without a vocabulary.
        ObjectInputStream stream = new ObjectInputStream(new FileInputStream(href2fileName(href)));
        try {
          lm = new LmMaxEnt(stream);
        } finally {
          stream.close();
        }
      }

      if (register) {
        setObject(lm);
      }

      buildNodes(lm, register);
      return lm;
    }

    /**
     * Creates a maximum entropy LM object from an XML specification.
     * @param vocab Vocabulary to use for the maximum entropy model
     * @param register If true, the object is regstered by the builder.
     * @return The generated maximum entropy language model object.
     */
    public Object buildObject(com.jalmevan.xcalibur.word.Vocab vocab, boolean register) throws Throwable {

      LmMaxEnt lm = null;
      String href = getAttribute("href", true);
      if (href != null) {
        Log.getInfo().writeln("<LmMaxEnt href=\"" + href + "\"/>");
        // Same as the overload above, except the caller's vocabulary is passed to the LM.
        ObjectInputStream stream = new ObjectInputStream(new FileInputStream(href2fileName(href)));
        try {
          lm = new LmMaxEnt(stream, vocab);
        } finally {
          stream.close();
        }
      }

      if (register) {
        setObject(lm);
      }

      buildNodes(lm, register);
      return lm;
    }
  }
}
