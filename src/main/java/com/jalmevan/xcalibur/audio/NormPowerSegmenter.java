/*
 * Exposes a native voice activity detector configured by thresh, releaseN, padR and padL, all
 * passed unchanged to the native factory whose returned pointer backs the object. The nested
 * Descriptor reads these four values from XML attributes, falling back to defaults, builds the
 * detector, keeps it when retain is set, then builds its child nodes.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class NormPowerSegmenter extends IVoiceActivityDetector
{
  public NormPowerSegmenter (float thresh, int releaseN, int padR, int padL)
    {super(NormPowerSegmenter_(thresh,releaseN,padR,padL));}
  
  public static native long NormPowerSegmenter_ (float thresh, int releaseN, int padR, int padL);
  
  protected NormPowerSegmenter (long cptr)
    {super(cptr);}
  
  /* Descriptor
   */
  
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor (String name, Attributes attributes, Node parent, Document doc)
      {super(name, attributes, parent, doc);}
    
    public Class getType() {return NormPowerSegmenter.class;}
    
    public Object buildObject (boolean retain) throws Throwable
      {
        // Missing attributes yield thresh 0.33, releaseN 14, padR 4 and padL 2.
        float   thresh   = getFloatAttribute("thresh",0.33f);
        int     releaseN = getIntAttribute("releaseN",14);
        int     padR     = getIntAttribute("padR",4);
        int     padL     = getIntAttribute("padL",2);
        NormPowerSegmenter object = new NormPowerSegmenter(thresh,releaseN,padR,padL);
        if (retain)
          setObject(object);
        buildNodes(object,retain);
        return object;
      }
  }

}
