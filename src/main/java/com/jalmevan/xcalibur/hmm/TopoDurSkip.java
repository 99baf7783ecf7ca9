/*
 * Builds a skip duration topology, either from an XML description or from instance indices, as a
 * native object held through a long handle. The Descriptor joins the instance indices of its Item
 * children into one array and creates or reuses the named entry in the TopoMap. It then writes
 * each Item's loop, forward and skip costs onto the slots its instances occupy, using the indexed
 * native setters.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

import java.util.Vector;

public class TopoDurSkip extends TopoDur {

  /**
   * Inner class building a TopoDurSkip topology from an XML-DOM.
   */
  public static class Descriptor extends TopoDur.Descriptor {
    /**
     * Construct an instance of the object defined by an XML-DOM.
     */
    public Descriptor(String name, Attributes attr,
                      Node parent, Document doc) throws Throwable {
      super(name, attr, parent, doc);
    }

    /**
     * Return the type of the described object.
     */
    public final Class getType() { return TopoDurSkip.class; }

    /**
     * Build the TopoDurSkip.
     */
    public Topo buildObject(TopoMap topoMap, boolean register)
        throws Throwable {
      String name = getAttribute("name", true);
      NodeList children = getChildNodes();
      int ncld = children.getLength();
      int loopArrLen = 0;
      Vector items = new Vector(ncld);
      for (int tcld=0 ; tcld < ncld ; tcld++) {
        Node child = children.item(tcld);
        // Children that are not Item descriptors are skipped, so they add no indices and no costs.
        if (child instanceof TopoDurSkip.Item.Descriptor) {
          Item item = ((Item.Descriptor)child).buildObject(topoMap, register);
          loopArrLen += item.instA_.length;
          items.addElement(item);
        }
      }
      int[] instA = new int[loopArrLen];
      int i=0;
      // Copies each Item's indices back to back in document order. For example, items with 3 and 2
      // indices fill positions 0-2 and 3-4 of a 5-slot array.
      for (int k=0 ; k < items.size() ; k++) {
        Item item = (Item)items.elementAt(k);
        System.arraycopy(item.instA_, 0, instA, i, item.instA_.length);
        i += item.instA_.length;
      }
      TopoDurSkip tpgy;
      // A new topology is built and put in the map only when the name is absent. Otherwise the
      // existing entry is fetched and cast, and the combined index array is not given to it.
      if (topoMap.find(name).isNull()) {
        // All three costs start at 0 here, and the loop below supplies the real per-slot values.
        tpgy = new TopoDurSkip(name, instA, 0, 0, 0);
        topoMap.put(tpgy);
      } else {
        tpgy = (TopoDurSkip)topoMap.get(name);
      }
      // Walks the items in the same order as the copy above, so slot i matches the same instance.
      // With items of 3 and 2 indices, slots 0-2 get the first item's costs and slots 3-4 the
      // second's.
      i = 0;
      for (int k=0 ; k < items.size() ; k++) {
        Item item = (Item)items.elementAt(k);
        for (int m=0 ; m < item.instA_.length ; m++) {
          tpgy.setLoopCost(i, item.loopCost_);
          tpgy.setFwdCost(i, item.fwdCost_);
          tpgy.setSkipCost(i, item.skipCost_);
          i++;
        }
      }
      // The topology is recorded on this descriptor through setObject only when register is true.
      if (register) { setObject(tpgy); }
      return tpgy;
    }
  }


  /**
   * Inner class supporting the Descriptor class.
   */
  public static class Item {
    /**
     * Inner class building a TopoDurSkip.Item from an XML-DOM.
     */
    public static class Descriptor extends
        com.jalmevan.xcalibur.xml.Descriptor {
      /**
       * Construct an instance of the object defined by an XML-DOM.
       */
      public Descriptor(String name, Attributes attr,
                        Node parent, Document doc) throws Throwable {
        super(name, attr, parent, doc);
      }

      /**
       * Return the type of the described object.
       */
      public final Class getType() { return Item.class; }

      /**
       * Build the Item.
       */
      public Item buildObject(TopoMap topoMap, boolean register)
          throws Throwable {
        // Each cost attribute is read with 0 passed as the default. One set of costs applies to
        // every instance this item lists.
        final float lc = getFloatAttribute("loopCost", 0);
        final float fc = getFloatAttribute("fwdCost", 0);
        final float sc = getFloatAttribute("skipCost", 0);
        return new Item(((InstMap)topoMap.getInstMap()).parse(getChildNodes()), lc, fc,
                        sc);
      }
    }

    public int[] instA_ = null;
    public float loopCost_ = 0;
    public float fwdCost_ = 0;
    public float skipCost_ = 0;

    public Item(int[] instA, float loopCost, float fwdCost, float skipCost) {
      instA_ = instA;
      loopCost_ = loopCost;
      fwdCost_ = fwdCost;
      skipCost_ = skipCost;
    }
  }

  public TopoDurSkip(String name, String instClassName,
                     float loopCost, float fwdCost, float skipCost,
                     TopoMap tpgyMap) {
    this(name, tpgyMap.getInstMap().getIndices(instClassName),
         loopCost, fwdCost, skipCost);
  }

  public TopoDurSkip(String name, Inst[] instArry,
                     float loopCost, float fwdCost, float skipCost,
                     TopoMap tpgyMap) {
    // Requires the map's instance map to be an InstMap; otherwise the cast throws
    // ClassCastException.
    this(name, ((InstMap)tpgyMap.getInstMap()).getIndices(instArry),
         loopCost, fwdCost, skipCost);
  }

  public TopoDurSkip(String name, int[] instArry, float loopCost,
                     float fwdCost, float skipCost) {
    // The static native factory creates the underlying object and returns the handle that the
    // superclass wraps.
    super(TopoDurSkip_(name, instArry, loopCost, fwdCost, skipCost));
  }

  protected TopoDurSkip(long handle) { super(handle); }

  public native float getLoopCost(int ndx);
  public native void setLoopCost(int ndx, float loopCost);

  public native float getFwdCost(int ndx);
  public native void setFwdCost(int ndx, float fwdCost);

  public native float getSkipCost(int ndx);
  public native void setSkipCost(int ndx, float skipCost);

  public static native long TopoDurSkip_(String name, int[] instArry,
                                         float loopCost, float fwdCost,
                                         float skipCost);
}
