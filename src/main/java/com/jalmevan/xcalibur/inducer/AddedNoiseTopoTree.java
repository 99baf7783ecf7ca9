/*
 * Loads an inducer tree from the file named by href and routes each name in newTopoInstances to
 * the same item that silence reaches. It walks down from the root with a context built for /sil/,
 * advancing through partitions until it reaches an item that is not a partition. At the last
 * partition it passed, which must split on phone, it maps every new instance to that item's name.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AddedNoiseTopoTree extends InducerTree
{
  protected AddedNoiseTopoTree(long ref)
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

      String[] newTopoInstances = getStringArrayAttribute("newTopoInstances");

      InducerTreePartition partition = (InducerTreePartition)(tree.getAt(tree.getRoot()));
      // The probe context holds the indices of /sil/ at offset 0, with attribute @m.
      ContextArray context = new ContextArray("/sil/", (short)0, "@m", instMap);
      InducerTreeItem item = tree.getAt(partition.advance(context, instMap));
      // partition always holds the last partition visited, so after the loop it is the parent of
      // item.
      while (item instanceof InducerTreePartition)
      {
        partition = (InducerTreePartition)item;
        item = tree.getAt(partition.advance(context, instMap));
      }

      // New names are phone values, so the parent partition must test the phone attribute, or
      // building fails.
      if (!instMap.getAttribName(partition.getAttrib()).equals("phone"))
        throw new Exception("found node of topo tree -- does not partition on \"phone\"");
      for (int i = 0; i < newTopoInstances.length; i++)
      {
        partition.map(newTopoInstances[i], item.getName(), tree);
      }

      if (isShared) setObject(tree);
      buildNodes(tree, isShared);
      return tree;
    }
  }
}
