package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IAudioStream;
import com.talmezo.call.IErrorRecord;
import com.talmezo.call.UtteranceConfiguration;
import com.talmezo.recognition.IRecognizer;
import com.talmezo.recognition.IRecognizerContextGrammar;

/**
 * A <tt>SegmentalErrorSource</tt> is an <tt>ErrorSource</tt> that is used to
 * identify and provide feedback about student's segmental speech errors.
 *
 * @see SegmentalErrorSourceFactory
 */
public class SegmentalErrorSource extends ISegmentalErrorSource {

  /**
   * Gets current recognition context.
   * @return recognition context
   */
  public native IRecognizerContextGrammar getRecognitionContext();

  /**
   * Gets a <tt>Recognizer</tt> used for aligning speech.
   * @return Recognizer used for aligning speech
   */
  public native IRecognizer getRecognizer();

  /**
   * Constructs a <tt>SegmentalErrorSource</tt>.
   * @param multiplexName name that identifies this
   *   <tt>SegmentalErrorSource</tt>
   * @param recognizer recognizer used for utterance alignment
   * @param pronGraphType pronunciation graph type (e.g. "<tt>phone</tt>")
   * @return segmental error source
   */
  public static native SegmentalErrorSource construct(String multiplexName,
                                                      IRecognizer recognizer,
                                                      String pronGraphType);

  /**
   * Gets segmental transcription-based errors using an utterance
   * configuration that selects the errors to detect for each word.
   * @param transcription transcription
   * @param wav input stream
   * @param utteranceConfiguration user's utterance configuration
   * @return errors found in the speech
   */
  public native IErrorRecord[] analyze(
    String[] transcription,
    IAudioStream wav,
    UtteranceConfiguration utteranceConfiguration);

  /**
   * Constructs a <tt>SegmentalErrorSource</tt> instance from a stream.
   * @param stream input stream
   * @return segmental error source
   */
  public static native SegmentalErrorSource construct(ObjectInputStream stream);

  /**
   * Checks if a particular error is an insertion error.
   * @param name name of the error
   * @return true if an insertion error or false otherwise
   */
  public native boolean isInsertionError(String name);

  /**
   * Checks if a particular error is a deletion error.
   * @param name name of the error
   * @return true if a deletion error or false otherwise
   */
  public native boolean isDeletionError(String name);

  /**
   * Checks if a particular error is a substitution error.
   * @param name name of the error
   * @return true if a substitution error or false otherwise
   */
  public native boolean isSubstitutionError(String name);

  /**
   * Adds a segmental error.
   * @param error segmental error
   */
  public native void addError(SegmentalError error);

  /**
   * Gets the segmental <tt>error</tt> by <tt>name</tt>.
   * @param name name
   * @return segmental error
   */
  public native SegmentalError getError(String name);

  /**
   * Adds the token to the filler words.
   * @param token filler token
   */
  public native void addFillerWord(String token);

  /**
   * Removes the token from the filler words.
   * @param token filler token
   */
  public native void removeFillerWord(String token);

  /**
   * Checks if a token is a filler word.
   * @param token filler token
   * @return <tt>true</tt> if yes or <tt>false</tt> otherwise
   */
  public native boolean isFillerWord(String token);

  /**
   * Redeclared native here so JNI binds this class's own implementation for SegmentalErrorSource
   * instances.
   */
  @Override
  public native void setRecallVsPrecision(String errorName,
                                          float recallVsPrecision);

  /**
   * Read-side counterpart of setRecallVsPrecision, bound the same way.
   */
  @Override
  public native float getRecallVsPrecision(String errorName);

  /**
   * Wraps an existing peer; new sources come from the construct methods.
   */
  protected SegmentalErrorSource(long peer) {
    super(peer);
  }

  /**
   * Builds a SegmentalErrorSource from XML, either fresh from a recognizer and an error list or
   * loaded from a saved file.
   */
  public static class Descriptor extends
  com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String path, Attributes attributes, Node parent,
                      Document document) {
      super(path, attributes, parent, document);
    }

    @Override
    public final Class getType() {
      return SegmentalErrorSource.class;
    }

    public Object buildObject(IRecognizer recognizer,
                              SegmentalError[] segmentalErrors,
                              boolean properties) throws Throwable {
      // The pronunciation graph type is always "phone" here, whatever the XML holds.
      SegmentalErrorSource errorSource = SegmentalErrorSource.construct(
        getAttribute("name", false),
        recognizer,
        "phone");
      // Errors are added in array order. A null array throws NullPointerException, and an empty
      // one gives a source with no errors.
      for (int i = 0; i < segmentalErrors.length; i++) {
        errorSource.addError(segmentalErrors[i]);
      }
      // Registration happens only when properties is true; child nodes are built either way.
      if (properties) setObject(errorSource);
      buildNodes(errorSource, properties);
      return errorSource;
    }

    /**
     * Returns null when href is absent, so callers must check before use; the other overload
     * builds a source instead of loading one.
     */
    public Object buildObject(boolean properties) throws Throwable {
      String href = getAttribute("href");
      if (href != null) {
        String file = href2fileName(href);
        FileInputStream inf =
        new FileInputStream(file);
        ObjectInputStream ostream = new ObjectInputStream(inf);
        SegmentalErrorSource errorSource;
        try {
          errorSource =
          SegmentalErrorSource.construct(ostream);
        } finally {
          // Closed right after construct, before registering the source or building child nodes.
          ostream.close();
        }
        if (properties) setObject(errorSource);
        buildNodes(errorSource, properties);
        return errorSource;
      }
      else {
        return null;
      }
    }
  }
}
