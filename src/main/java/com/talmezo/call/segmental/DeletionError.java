package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.util.InterpolatedArray;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * DeletionError class.<br>
 * <br>
 * DeletionError is a specific segmental error that implements deletion of speech
 * sounds (e.g. "walk" vs. "walks").
 */
public class DeletionError extends SegmentalError {

  /**
   * Constructs a DeletionError.
   * @param name name of the deletion error
   * @param left phone preceding the deletion
   * @param center deleted phone or pattern of phones
   * @param right phone following the deletion
   * @param threshold acceptance threshold
   * @param recallVsPrecision recall vs precision setting
   * @return deletion error
   */
  public static native DeletionError construct(String name,
                                               String left,
                                               String center,
                                               String right,
                                               InterpolatedArray threshold,
                                               double recallVsPrecision);

  protected DeletionError(long peer) {
    super(peer);
  }

  /**
   * Builds a DeletionError from the XML element's name, left, center, right, recallVsPrecision and
   * thresholds attributes.
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String path,
                      Attributes attributes,
                      Node parent,
                      Document document) {
      super(path, attributes, parent, document);
    }

    /**
     * Final so subclasses cannot report another type for this element.
     */
    @Override
    public final Class getType() {
      return DeletionError.class;
    }

    public Object buildObject(boolean properties) throws Throwable {
      String name = getAttribute("name", false);
      String left = getAttribute("left", false);
      String center = getAttribute("center", false);
      String right = getAttribute("right", false);
      // recallVsPrecision is optional, with 1 as the default.
      double recallVsPrecision = getDoubleAttribute("recallVsPrecision", 1);
      // The thresholds attribute is read as a float array and wrapped in an InterpolatedArray for
      // construct.
      float[] threshold = this.getFloatArrayAttribute("thresholds");
      DeletionError error = DeletionError.construct(name, left, center, right, new InterpolatedArray(threshold), recallVsPrecision);
      // The new error is registered on this descriptor only when properties is true; child nodes
      // are built in both cases, with the same flag.
      if (properties)
        setObject(error);
      buildNodes(error, properties);
      return error;
    }
  }
}
