package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.util.InterpolatedArray;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * InsertionError class.<br>
 * <br>
 * InsertionError is a specific segmental error that implements insertion of
 * speech sounds (e.g. "s uh slit" vs. "slit").
 */
public class InsertionError extends SegmentalError {

  /**
   * Constructs an InsertionError.
   * @param name name of the insertion error
   * @param inserted phone or pattern of phones to detect
   * @param left phone preceding the insertion
   * @param right phone following the insertion
   * @param threshold acceptance threshold
   * @param recallVsPrecision recall vs precision setting
   * @return insertion error
   */
  public static native InsertionError construct(String name,
                                                String inserted,
                                                String left,
                                                String right,
                                                InterpolatedArray threshold,
                                                double recallVsPrecision);

  protected InsertionError(long peer) {
    super(peer);
  }

  /**
   * Builds an InsertionError from the XML element's name, insertion, left, right,
   * recallVsPrecision and thresholds attributes.
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String path, Attributes attributes, Node parent, Document document) { super(path, attributes, parent, document); }

    @Override
    public final Class getType() { return InsertionError.class; }

    public Object buildObject(boolean properties) throws Throwable {
      String name = getAttribute("name", false);
      // The XML attribute is named insertion, while the construct parameter is called inserted.
      String inserted = getAttribute("insertion", false);
      String left = getAttribute("left", false);
      String right = getAttribute("right", false);
      // Defaults to 1 when the attribute is absent.
      double precisionRecallTradeoff = getDoubleAttribute("recallVsPrecision", 1);
      float[] threshold = this.getFloatArrayAttribute("thresholds");
      // Argument order differs from DeletionError: the inserted pattern comes before left and
      // right.
      InsertionError error = InsertionError.construct(name, inserted, left, right, new InterpolatedArray(threshold), precisionRecallTradeoff);
      // Registered only when properties is true; child nodes are built either way.
      if (properties) setObject(error);
      buildNodes(error, properties);
      return error;
    }
  }
}
