package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * The TopoDurFwd object is a forward network with an optional
 * self-loop.  This topology has two extra parameters: the
 * cost of the fwd arc and the cost of the self-loop.
 */
public class TopoDurFwd extends TopoDur
{
  /**
   * Construct from a list of state names.
   * @param modelName
   *   name of the model
   * @param stateNames
   *   name of states
   * @param loopCost
   *   transition cost from state to itself
   * @param fwdCost
   *   transition cost from state to each subsequent state
   * @param map
   *   topo map whose inst map provides the state instances
   */    
  public TopoDurFwd(String modelName,
                    String stateNames,
                    float loopCost,
                    float fwdCost,
                    TopoMap map)
  {
    // Resolves the state names into instance indices through the map's inst map. The map is
    // neither kept nor given the new topology here.
    this (modelName, map.getInstMap().getIndices(stateNames), loopCost, fwdCost);
  }

  /**
   * Construct from a list of state instances.
   * @param modelName
   *   name of the model
   * @param states
   *   states instances
   * @param loopCost
   *   transition cost from state to itself
   * @param fwdCost
   *   transition cost from state to each subsequent state
   * @param map
   *   topo map whose inst map provides the state instance indices
   */    
  public TopoDurFwd(String modelName,
                    Inst[] states,
                    float loopCost,
                    float fwdCost,
                    TopoMap map)
  {
    // The cast reaches the InstMap overload of getIndices that takes Inst objects.
    this (modelName, ((InstMap)map.getInstMap()).getIndices(states), loopCost, fwdCost);
  }

  /**
   * Construct from a list of state instance indices.
   * @param modelName
   *   name of the model
   * @param stateInstIndices
   *   state instance indices
   * @param loopCost
   *   transition cost from state to itself
   * @param fwdCost
   *   transition cost from state to each subsequent state
   */    
  public TopoDurFwd(String modelName,
                    int[] stateInstIndices,
                    float loopCost,
                    float fwdCost)
  { super (TopoDurFwd_(modelName, stateInstIndices, loopCost, fwdCost)); }
  /**
   * Creates the native topology and returns its pointer for RefObject to hold.
   */
  public static native long TopoDurFwd_(String modelName,
                                        int [] stateInstIndices,
                                        float loopCost,
                                        float fwdCost);

  protected TopoDurFwd (long ptr)
  { super (ptr); }

  public native float getFwdCost();
  public native void setFwdCost(float fwdCost);

  public native float getLoopCost();
  public native void setLoopCost(float loopCost);


  public static class Descriptor extends TopoDur.Descriptor
  {
    public Descriptor(String tagName, Attributes attribs, Node parent,
                      Document document)
    throws Throwable
    { super (tagName, attribs, parent, document); }
    
    public final Class getType() {
      return TopoDurFwd.class;
    }

    public Topo buildObject(TopoMap map, boolean useRegistry) throws Throwable {
      // The name is required; both costs default to 0 when absent.
      String name = getAttribute("name", true);
      float loopCost = getFloatAttribute("loopCost", 0);
      float fwdCost = getFloatAttribute("fwdCost", 0);
      Topo topo;
      // Only the first descriptor with a given name builds the topology. Later ones return the
      // existing one, and their costs and child states have no effect.
      if (map.find(name).isNull()) {
        InstMap instMap = (InstMap)map.getInstMap();
        // The states come from this descriptor's child nodes, parsed into instance indices.
        int [] states = instMap.parse(getChildNodes());
        topo = new TopoDurFwd (name, states, loopCost, fwdCost);
        // Stored in the map so that later builds with this name find it.
        map.put(topo);
      }
      else {
        topo = map.get(name);
      }
      if (useRegistry) setObject(topo);
      return topo;
    }
  }
}
