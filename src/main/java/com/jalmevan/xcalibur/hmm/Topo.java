/*
 * Wraps a native model topology, exposing its name and state instance indices, and supplies an
 * abstract XML descriptor whose subclasses build a topology against a topology map; the map is
 * found through the descriptor tree on the first build and kept for later calls.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class Topo extends RefObject
{
  protected Topo (long ptr)
  { super (ptr); }

  public native String getName();

  /**
   * Returns instance indices of the given topology.
   * @return array of model inst indices
   */
  public native int[] getStateArray();

  public static abstract class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    protected TopoMap.Descriptor mapDesc_ = null;

    protected TopoMap map_ = null;

    public Descriptor(String tagName, Attributes attribs, Node parent,
                      Document document)
    throws Throwable
    { super (tagName, attribs, parent, document); }
    
    public abstract Class getType();

    public abstract Topo buildObject(TopoMap map, boolean useRegistry) throws Throwable;

    public Object buildObject(boolean useRegistry) throws Throwable {
      // The map is looked up only while none is cached, so repeated builds skip the descriptor
      // lookup.
      if (map_ == null) {
        mapDesc_ = (TopoMap.Descriptor)getDescriptor(TopoMap.class);
        map_ = (TopoMap)mapDesc_.getObject(useRegistry);
      }
      return buildObject(map_, useRegistry);
    }

  }
}
