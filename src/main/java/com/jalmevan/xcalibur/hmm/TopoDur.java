package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class TopoDur extends Topo
{
  protected TopoDur (long ptr)
  { super (ptr); }

  /**
   * Set the duration model base penalty.
   */
  public native void setDurModelBasePenalty(float p);

  /**
   * Get the duration model base penalty.  
   */
  public native float durModelBasePenalty();

  /**
   * Set the incremental duration model penalty given the state
   * duration.
   */
  public native void setDurModelIncrPenalty(int dur, float p);

  /**
   * Get the incremental duration model penalty given the state
   * duration.
   */
  public native float durModelIncrPenalty(int dur);

  /**
   * Set the state exit duration model penalty given the state
   * duration.
   */
  public native void setDurModelExitPenalty(int dur, float p);

  /**
   * Get the state exit duration model penalty given the state
   * duration.
   */
  public native float durModelExitPenalty(int dur);


  public static abstract class Descriptor extends Topo.Descriptor
  {
    /**
     * Hides Topo.Descriptor's field of the same name. This class's buildObject uses the fields
     * declared here, so the inherited ones stay null.
     */
    protected TopoMap.Descriptor mapDesc_ = null;

    protected TopoMap map_ = null;

    public Descriptor(String tagName, Attributes attribs, Node parent,
                      Document document)
    throws Throwable
    { super (tagName, attribs, parent, document); }
    
    public abstract Class getType();

    public abstract Topo buildObject(TopoMap map, boolean useRegistry) throws Throwable;

    /**
     * Same look-up-once logic as Topo.Descriptor, applied to the fields declared in this class.
     * Later builds reuse the first map found.
     */
    @Override
    public Object buildObject(boolean useRegistry) throws Throwable {
      if (map_ == null) {
        mapDesc_ = (TopoMap.Descriptor)getDescriptor(TopoMap.class);
        map_ = (TopoMap)mapDesc_.getObject(useRegistry);
      }
      return buildObject(map_, useRegistry);
    }
  }
}
