package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.util.StringTokenizer;

/**
 * This class is an implementation that helps to induce non-native
 * pronunciation variants for any vocabulary.
 */
public class NonNativePronInducer extends INonNativePronInducer {

  /**
   * Constructs a <tt>NonNativePronInducer</tt> instance configured according
   * to the segmental error source.
   * @param segmentalErrorSource source containing segmental <tt>Errors</tt>
   * @param addWordBoundary whether to add word boundary symbols
   * @return new instance of a non-native pronunciation inducer
   */
  public static native NonNativePronInducer construct(
    SegmentalErrorSource segmentalErrorSource,
    boolean addWordBoundary);

  /**
   * Constructs a <tt>NonNativePronInducer</tt> instance configured according
   * to the segmental error source.
   * @param segmentalErrorSource source containing segmental <tt>Errors</tt>
   * @return new instance of a non-native pronunciation inducer
   */
  public static native NonNativePronInducer construct(
    SegmentalErrorSource segmentalErrorSource);

  /**
   * Constructs a pronunciation inducer from a stream.
   * @param stream input stream
   * @return new instance of a non-native pronunciation inducer
   */
  public static native NonNativePronInducer construct(ObjectInputStream stream);

  /**
   * Sets the pronunciation inducer name.
   * @param multiplexName name to set
   */
  public native void setName(String multiplexName);

  /**
   * Gets a <tt>NonNativePronInducer</tt> name.
   * @return name
   */
  public native String getName();

  protected NonNativePronInducer(long peer) {
    super(peer);
  }

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String path,
                      Attributes attributes,
                      Node parent,
                      Document document) {
      super(path, attributes, parent, document);
    }

    @Override
    public final Class getType() {
      return NonNativePronInducer.class;
    }

    /**
     * Loads a previously saved inducer from the file named by href. Without href it returns null,
     * so callers must check the result.
     */
    public Object buildObject(boolean properties) throws Throwable {
      String href = getAttribute("href");
      if (href != null) {
        String file = href2fileName(href);
        FileInputStream inf =
        new FileInputStream(file);
        ObjectInputStream ostream = new ObjectInputStream(inf);
        NonNativePronInducer pronInducer;
        try {
          pronInducer =
          NonNativePronInducer.construct(
             ostream);
        } finally {
          // The stream is closed right after construct, before the object is registered or its child
          // nodes are built.
          ostream.close();
        }
        if (properties) setObject(pronInducer);
        buildNodes(pronInducer, properties);
        return pronInducer;
      }
      else {
        return null;
      }
    }

    /**
     * Builds a new inducer from errorSource and the attributes errors, weights, name and addWb.
     */
    public Object buildObject(SegmentalErrorSource errorSource,
                              boolean properties)
    throws Throwable {
      String errorNames = getAttribute("errors");
      String errorWeights = getAttribute("weights");
      String newName = getAttribute("name");
      // Boolean.valueOf gives false for a missing addWb attribute, and true only for the text
      // "true" in any letter case.
      NonNativePronInducer pronInducer = NonNativePronInducer.construct(
        errorSource,
        Boolean.valueOf(
          getAttribute("addWb")).booleanValue());
      // Without a name attribute the inducer keeps whatever name construct gave it.
      if (newName != null) pronInducer.setName(newName);
      // set non-native weights
      if (errorNames != null && errorWeights != null) {
        // errors and weights are whitespace-separated lists matched by position; for example, "a
        // b" with "2.5 1.0" sets a to 2.5 and b to 1.0.
        StringTokenizer errorTokens = new StringTokenizer(errorNames);
        StringTokenizer weightTokens = new StringTokenizer(errorWeights);
        // If the counts differ, no weight is applied at all and nothing is reported.
        if (errorTokens.countTokens() == weightTokens.countTokens()) {
          while (errorTokens.hasMoreTokens()) {
            String error = errorTokens.nextToken();
            // A weight token that is not a number throws NumberFormatException out of buildObject.
            Float weight = new Float(weightTokens.nextToken());
            // Weights are set on the SegmentalError objects held by errorSource, after the inducer
            // has been constructed from it.
            errorSource.getError(error).setWeight(weight);
          }
        }
      }
      if (properties) setObject(pronInducer);
      buildNodes(pronInducer, properties);
      return pronInducer;
    }
  }
}
