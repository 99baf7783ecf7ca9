/*
 * Builds a forward topology whose loop and forward costs are single values for the whole topology,
 * held in a native object reached through a long handle. The costs are read from XML attributes or
 * passed in directly.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class TopoFwd extends Topo {

  /**
   * Inner class building a TopoFwd from an XML-DOM.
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
    public final Class getType() { return TopoFwd.class; }

    /**
     * Build the TopoFwd.
     */
    public Topo buildObject(TopoMap topoMap, boolean register)
        throws Throwable {
      String name = getAttribute("name", true);
      // Both costs are read with 0 passed as the default.
      float loopCost = getFloatAttribute("loopCost", 0);
      float fwdCost = getFloatAttribute("fwdCost", 0);
      TopoFwd topo;
      // The child nodes are parsed and a new topology is stored only when the name is not yet in
      // the map. Otherwise the existing one is reused, and these attribute costs are not applied
      // to it.
      if (topoMap.find(name).isNull()) {
        topo = new TopoFwd(name,
            ((InstMap)topoMap.getInstMap()).parse(getChildNodes()),
            loopCost, fwdCost);
        topoMap.put(topo);
      } else {
        topo = (TopoFwd)topoMap.get(name);
      }
      if (register) { setObject(topo); }
      return topo;
    }
  }

  public TopoFwd(String name, String instClassName, float loopCost,
                 float fwdCost, TopoMap tpgyMap) {
    this(name, tpgyMap.getInstMap().getIndices(instClassName),
         loopCost, fwdCost);
  }

  public TopoFwd(String name, Inst[] instArry, float loopCost,
                 float fwdCost, TopoMap tpgyMap) {
    // Needs the map's instance map to be an InstMap, or the cast throws ClassCastException.
    this(name, ((InstMap)tpgyMap.getInstMap()).getIndices(instArry),
         loopCost, fwdCost);
  }

  public TopoFwd(String name, int[] instArry, float loopCost, float fwdCost) {
    super(TopoFwd_(name, instArry, loopCost, fwdCost));
  }

  protected TopoFwd(long handle) { super(handle); }

  /**
   * Unlike the skip topologies, these cost accessors take no index.
   */
  public native float getFwdCost();
  public native void setFwdCost(float fwdCost);

  public native float getLoopCost();
  public native void setLoopCost(float loopCost);

  public static native long TopoFwd_(String name, int[] instArry,
                                     float loopCost, float fwdCost);
}
