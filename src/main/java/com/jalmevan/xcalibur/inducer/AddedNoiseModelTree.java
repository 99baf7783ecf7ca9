/*
 * Loads an inducer tree from the file named by href and grafts new model branches onto it. A new
 * root partition on phone is put above the old root. Then, for each position-matched pair from
 * newModelInstances and newModelNames, it adds a partition on state that the new root maps to by
 * the instance name, plus a leaf named after the model. With sharing, the tree is registered
 * before buildNodes processes child nodes.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AddedNoiseModelTree extends InducerTree
{
  protected AddedNoiseModelTree(long ref)
  { super(ref); }

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String tag, Attributes a, Node list, Document d)
    { super(tag, a, list, d); }

    public final Class getType()
    { return InducerTree.class; }

    public Object buildObject(AbstractInstMap instMap, Modeler modeler, boolean isShared)
        throws Throwable
    {
      String sourceName = getAttribute("href");
      if (sourceName == null) throw new IllegalArgumentException(
          "no href found: cannot load topology tree from file");
      Log.getInfo().write("<InducerTree href=\"" + sourceName + "\"/>\n");

      InducerTree tree =
          InducerTree.loadObject(href2fileName(sourceName), instMap, modeler);

      String[] newModelInstances = getStringArrayAttribute("newModelInstances");
      String[] newModelNames = getStringArrayAttribute("newModelNames");

      // Instances and model names pair up by position, so unequal lengths are rejected before the
      // tree is changed.
      if (newModelInstances.length != newModelNames.length)
        throw new IllegalArgumentException("number of instances and number of models do not match");

      float increment = (float)-1.0;
      InducerTreePartition partition;

      InducerTreeItem root = tree.getAt(tree.getRoot());
      // The old root's name is passed to the new partition, and setRoot then makes newroot the
      // entry point, so the loaded tree hangs below it.
      partition = new InducerTreePartition("newroot", "phone", (short)0,
          root.getName(), increment, tree);
      tree.put(partition);
      tree.setRoot("newroot");

      InducerTreePartition last;

      // last stays at the new root for the whole loop, so every instance branch is mapped from
      // newroot rather than chained from the previous partition.
      last = partition;

      for (int i = 0; i < newModelNames.length; i++)
      {
        partition = new InducerTreePartition(newModelInstances[i], "state", Context.getNull(), "*",
            increment, tree);
        tree.put(partition);
        last.map(newModelInstances[i], newModelInstances[i], tree);

        InducerTreeLeaf leaf = new InducerTreeLeaf(newModelNames[i], newModelNames[i], tree);
        tree.put(leaf);
        // Only the middle state maps to the leaf. If the partition has no next item yet, its next
        // is set to the leaf's index.
        partition.map("middle", newModelNames[i], tree);
        if (partition.getNext() == Inducer.getNull())
          partition.setNext(tree.getIndex(newModelNames[i]));
      }

      if (isShared) setObject(tree);

      buildNodes(tree, isShared);

      return tree;
    }
  }
}
