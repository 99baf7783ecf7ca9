/*
 * Builds a skip topology, from XML or from instance indices, as a native object wrapped by a long
 * handle. Its Descriptor joins the instance indices of every Item child into one array and makes
 * or reuses the named TopoMap entry. It then assigns each Item's loop, forward and skip costs,
 * through the indexed setters, to the slots its instances cover.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

import java.util.Vector;

public class TopoSkip extends Topo {

  /**
   * Inner class building a TopoSkip topology from an XML-DOM.
   */
  public static class Descriptor extends Topo.Descriptor {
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
    public final Class getType() { return TopoSkip.class; }

    /**
     * Build the TopoSkip.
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
        // Only Item descriptor children contribute, and their index counts are summed to size the
        // joined array.
        if (child instanceof TopoSkip.Item.Descriptor) {
          Item item = ((Item.Descriptor)child).buildObject(topoMap, register);
          loopArrLen += item.instA_.length;
          items.addElement(item);
        }
      }
      int[] instA = new int[loopArrLen];
      int i = 0;
      // Places each Item's indices after the previous ones. For items holding 2 and 4 indices,
      // slots 0-1 and 2-5 of a 6-slot array are filled.
      for (int k=0 ; k < items.size() ; k++) {
        Item item = (Item)items.elementAt(k);
        System.arraycopy(item.instA_, 0, instA, i, item.instA_.length);
        i += item.instA_.length;
      }
      TopoSkip tpgy;
      // When the name is already mapped, the stored topology is cast and reused, and the joined
      // array built above is not passed to it.
      if (topoMap.find(name).isNull()) {
        // Costs are created as 0 and replaced slot by slot in the loop that follows.
        tpgy = new TopoSkip(name, instA, 0, 0, 0);
        topoMap.put(tpgy);
      } else {
        tpgy = (TopoSkip)topoMap.get(name);
      }
      i = 0;
      // Must visit the items in the same order as the copy so that slot i lines up. With items of
      // 2 and 4 indices, slots 0-1 take the first item's costs and slots 2-5 the second's. With no
      // items there are no slots and no setter calls.
      for (int k=0 ; k < items.size() ; k++) {
        Item item = (Item)items.elementAt(k);
        for (int m=0 ; m < item.instA_.length ; m++) {
          tpgy.setLoopCost(i, item.loopCost_);
          tpgy.setFwdCost(i, item.fwdCost_);
          tpgy.setSkipCost(i, item.skipCost_);
          i++;
        }
      }
      if (register) { setObject(tpgy); }
      return tpgy;
    }
  }


  /**
   * Inner class supporting the Descriptor class.
   */
  public static class Item {
    /**
     * Inner class building a TopoSkip.Item from an XML-DOM.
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
        // The three costs are read with 0 as the default argument and are shared by every instance
        // the item lists.
        final float lc = getFloatAttribute("loopCost", 0);
        final float fc = getFloatAttribute("fwdCost", 0);
        final float sc = getFloatAttribute("skipCost", 0);
        return new Item(
            ((InstMap)topoMap.getInstMap()).parse(getChildNodes()), lc, fc, sc);
      }
    }

    /**
     * Instance indices parsed from the item's children. The array's length sets how many cost
     * slots the item fills.
     */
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

  public TopoSkip(String name, String instClassName,
                  float loopCost, float fwdCost, float skipCost,
                  TopoMap tpgyMap) {
    this(name, tpgyMap.getInstMap().getIndices(instClassName),
         loopCost, fwdCost, skipCost);
  }

  public TopoSkip(String name, Inst[] instArry,
                  float loopCost, float fwdCost, float skipCost,
                  TopoMap tpgyMap) {
    // Casts the map's instance map to InstMap, so any other kind throws ClassCastException.
    this(name, ((InstMap)tpgyMap.getInstMap()).getIndices(instArry),
         loopCost, fwdCost, skipCost);
  }

  public TopoSkip(String name, int[] instArry, float loopCost, float fwdCost,
                  float skipCost) {
    super(TopoSkip_(name, instArry, loopCost, fwdCost, skipCost));
  }

  protected TopoSkip(long handle) { super(handle); }

  public native float getLoopCost(int ndx);
  public native void setLoopCost(int ndx, float loopCost);

  public native float getFwdCost(int ndx);
  public native void setFwdCost(int ndx, float fwdCost);

  public native float getSkipCost(int ndx);
  public native void setSkipCost(int ndx, float skipCost);

  public static native long TopoSkip_(String name, int[] instArry,
                                      float loopCost, float fwdCost,
                                      float skipCost);
}
