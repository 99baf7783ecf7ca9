/*
 * Wraps a natively implemented acoustic engine whose state is held through a handle passed to the
 * superclass; the public constructor gets that handle from a static native factory given the HMM
 * set. Its nested Descriptor assembles an engine from XML attributes in a set order: the feature
 * first, then the optional topAllRange and xTreeBeamRange arrays, then the fast match, then
 * registration and child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.hmm.HmmSet;
import com.jalmevan.xcalibur.modeler.FastMatch;
import com.jalmevan.xcalibur.modeler.GaussAdaptTree;
import com.jalmevan.xcalibur.modeler.IFastMatch;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class EngineAcousticNoAdapt extends AbstractEngineAcoustic {
  public EngineAcousticNoAdapt(HmmSet h) {
    super(EngineAcousticNoAdapt_(h));
  }
  
  private static native long EngineAcousticNoAdapt_(HmmSet h);
  
  protected EngineAcousticNoAdapt(long cPtr) {
    super(cPtr);
  }
  
  public native void setFastMatch (IFastMatch _fastMatch);
  public native FastMatch getFastMatch ();
  
  public native void setFeature (Feature feature);
  
  public native void setTopAllRange (float facRange[]);

  public native void setXTreeBeamRange (float facRange[]);
  public native float getXTreeBeam ();
  
  public static class Descriptor extends AbstractEngineAcoustic.Descriptor {
    private static final long serialVersionUID = 1L;

    public Descriptor(String t, Attributes attributes, Node p, Document d) {
      super(t, attributes, p, d);
    }

    public final Class<?> getType() {
      return EngineAcousticNoAdapt.class; 
    }
    
    public Object buildObject(HmmSet h, GaussAdaptTree g, Feature f, IFastMatch fastMatch, boolean build) throws Throwable  {
      EngineAcousticNoAdapt e = new EngineAcousticNoAdapt(h);
      e.setFeature(f);
      // Each range setter runs only when its attribute yields an array, so an absent attribute
      // leaves that setting as the engine was constructed.
      float av[] = getFloatArrayAttribute("topAllRange");
      if(av != null)
        e.setTopAllRange(av);

      av = getFloatArrayAttribute("xTreeBeamRange");
      if(av != null)
        e.setXTreeBeamRange(av);

      e.setFastMatch(fastMatch);
      
      // The object is registered only when build is true, while child nodes are built in both
      // cases.
      if(build)
      {
        setObject(e);
      }
      
      buildNodes(e, build);
      
      return e;
    }
  }
}
