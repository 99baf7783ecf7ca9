package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.util.InterpolatedArray;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * <tt>SubstitutionError</tt> class.<br>
 * A <tt>SubstitutionError</tt> is a segmental error that implements
 * segmental substitution of speech sounds, such as
 * "f" for "th" (e.g. "fink" vs. "think").
 *
 * @see SegmentalErrorSource
 */
public class SubstitutionError extends SegmentalError {

  /**
   * Constructs a <tt>SubstitutionError.</tt>
   * @param name name of the substitution error
   * @param substitute phone or pattern of phones that is substituted
   * @param left phone preceding the substitution
   * @param center phone or pattern of phones that is replaced
   * @param right phone following the substitution
   * @param threshold acceptance threshold
   * @param recallVsPrecision recall vs precision setting
   * @return substitution error
   */
  public static native SubstitutionError construct(String name,
                                                   String substitute,
                                                   String left,
                                                   String center,
                                                   String right,
                                                   InterpolatedArray threshold,
                                                   double recallVsPrecision);

  protected SubstitutionError(long peer) {
    super(peer);
  }

  /**
   * Builds a SubstitutionError from the XML element's name, substitute, left, center, right,
   * recallVsPrecision and thresholds attributes.
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String path,
                      Attributes attributes,
                      Node parent,
                      Document document) {
      super(path, attributes, parent, document);
    }

    @Override
    public final Class getType() {
      return SubstitutionError.class;
    }

    public Object buildObject(boolean properties) throws Throwable {
      String name = getAttribute("name", false);
      // substitute is the pattern spoken instead of center; for example, "f" in place of "th"
      // gives "fink" for "think".
      String substitute = getAttribute("substitute", false);
      String left = getAttribute("left", false);
      String center = getAttribute("center", false);
      String right = getAttribute("right", false);
      // Falls back to 1 when the attribute is absent.
      double recallVsPrecision = getDoubleAttribute("recallVsPrecision",
        1);
      // Read as a float array and wrapped in an InterpolatedArray before construct.
      float[] threshold = this.getFloatArrayAttribute("thresholds");
      // Argument order puts substitute first, before the left, center and right context, unlike
      // DeletionError.
      SubstitutionError error = SubstitutionError.construct(name,
        substitute,
        left,
        center,
        right,
        new InterpolatedArray(
        threshold),
        recallVsPrecision);
      // Registered on this descriptor only when properties is true; child nodes are built either
      // way.
      if (properties) setObject(error);
      buildNodes(error, properties);
      return error;
    }
  }
}
