/*
 * Builds a strictly forward topology without costs, from XML or from instance indices, as a native
 * object reached through a long handle.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class TopoStrictlyFwd extends Topo {

  /**
   * Inner class building a TopoStrictlyFwd topology from an XML-DOM.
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
    public final Class getType() { return TopoStrictlyFwd.class; }

    /**
     * Build the TopoStrictlyFwd.
     */
    public Topo buildObject(TopoMap topoMap, boolean register)
        throws Throwable {
      String name = getAttribute("name", true);
      TopoStrictlyFwd tpgy;
      // A new topology is made from the parsed child nodes and added to the map only if the name
      // is absent. Otherwise the existing entry is cast and returned.
      if (topoMap.find(name).isNull()) {
        tpgy = new TopoStrictlyFwd(name,
            ((InstMap)topoMap.getInstMap()).parse(getChildNodes()));
        topoMap.put(tpgy);
      } else {
        tpgy = (TopoStrictlyFwd)topoMap.get(name);
      }
      // The topology is stored on this descriptor only when register is true.
      if (register) { setObject(tpgy); }
      return tpgy;
    }
  }

  public TopoStrictlyFwd(String name, String instClassName,
                         TopoMap tpgyMap) {
    // Looks up the indices for the instance class name through the map's instance map.
    this(name, tpgyMap.getInstMap().getIndices(instClassName));
  }

  public TopoStrictlyFwd(String name, Inst[] instArry,
                         TopoMap tpgyMap) {
    this(name, ((InstMap)tpgyMap.getInstMap()).getIndices(instArry));
  }

  public TopoStrictlyFwd(String name, int[] instArry) {
    super(TopoStrictlyFwd_(name, instArry));
  }

  /**
   * Wraps a given native handle rather than calling the native factory.
   */
  protected TopoStrictlyFwd(long handle) { super(handle); }

  public static native long TopoStrictlyFwd_(String name, int[] instArry);
}
