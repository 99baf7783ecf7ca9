/*
 * Builds a strictly forward duration topology from an XML description or from instance indices,
 * wrapping a native object by its long handle. Unlike the skip variant, it takes no costs.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class TopoDurStrictlyFwd extends TopoDur {

  /**
   * Inner class building a TopoDurStrictlyFwd topology from an XML-DOM.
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
    public final Class getType() { return TopoDurStrictlyFwd.class; }

    /**
     * Build the TopoDurStrictlyFwd.
     */
    public Topo buildObject(TopoMap topoMap, boolean register)
        throws Throwable {
      String name = getAttribute("name", true);

      TopoDurStrictlyFwd tpgy;
      // The child nodes are parsed into instance indices and the new topology is added only when
      // the name is absent from the map. Otherwise the existing entry is returned, cast to this
      // type.
      if (topoMap.find(name).isNull()) {
        tpgy = new TopoDurStrictlyFwd(name,
            ((InstMap)topoMap.getInstMap()).parse(getChildNodes()));
        topoMap.put(tpgy);
      } else {
        tpgy = (TopoDurStrictlyFwd)topoMap.get(name);
      }
      // The result is stored on the descriptor only when register is true.
      if (register) { setObject(tpgy); }
      return tpgy;
    }
  }

  public TopoDurStrictlyFwd(String name, String instClassName,
                            TopoMap tpgyMap) {
    this(name, tpgyMap.getInstMap().getIndices(instClassName));
  }

  public TopoDurStrictlyFwd(String name,
      Inst[] instArry, TopoMap tpgyMap) {
    // Assumes the map's instance map is an InstMap, or else the cast throws ClassCastException.
    this(name, ((InstMap)tpgyMap.getInstMap()).getIndices(instArry));
  }

  public TopoDurStrictlyFwd(String name, int[] instArry) {
    super(TopoDurStrictlyFwd_(name, instArry));
  }

  protected TopoDurStrictlyFwd(long handle) { super(handle); }

  public static native long TopoDurStrictlyFwd_(String name,
                                                int[] instArry);
}
