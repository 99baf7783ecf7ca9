package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.itf.DllObject;

/**
 * Java handle for one native node of a MixtureTree. The owner is passed to the native constructor.
 */
public class MixtureTreeItem extends DllObject {
  private static native long MixtureTreeItem_(String class_label, MixtureTree owner);
  public MixtureTreeItem(String class_label, MixtureTree owner) { super(MixtureTreeItem_(class_label, owner)); }
  private static native long MixtureTreeItem_(String class_label, String[] labels, MixtureTree owner);
  /**
   * Also passes the list of class labels for this item.
   */
  public MixtureTreeItem(String class_label, String[] class_labels, MixtureTree owner)
    { super(MixtureTreeItem_(class_label, class_labels, owner)); }

  /**
   * Wraps a native pointer that already exists.
   */
  protected MixtureTreeItem(long ptr) { super(ptr); }

  public native String getName(); // Holds the class label or the omni-mixture index as in the mixture map.
  public native int getDepth();
  public native int getModelX(); // Returns mixture index.
  public native double getAlpha();
  public native double getAlphaAccu();
  public native void addAlphaAccu(double weight);  // Accumulate this field when counting the occurrences of the target class.
  public native double getCount(); // In the interactive mixture, this carries the occurrence count of the associated class; in the underlying mixture, the count of all target classes (the tree root).
  public native void addCount(double delta);
  public native void clearAccus(); // Clear the internal accumulators.
  public native int getChildN();  // Retrieve the number of children.
  /**
   * child_i runs over 0 .. getChildN()-1; the result indexes MixtureTree.getAt.
   */
  public native int getChildIndex(int child_i); // Retrieve the index (into the MixtureTree array) of the indicated child.
}
