/*
 * Native voice activity detector sized by windowN that can be built from XML. The nested
 * Descriptor reads windowN and sensitivity and creates the detector from windowN alone. It then
 * applies sensitivity through setSensitivity, keeps the detector when retain is set and builds its
 * child nodes.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class VoiceActivityDetectorBIC extends IVoiceActivityDetector
{
  public VoiceActivityDetectorBIC (int windowN)
    {super(VoiceActivityDetectorBIC_(windowN));}

  public static native long VoiceActivityDetectorBIC_ (int windowN);

  protected VoiceActivityDetectorBIC (long cptr)
    {super(cptr);}

  /* Descriptor
   */

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor (String name, Attributes attributes, Node parent, Document doc)
      {super(name, attributes, parent, doc);}
    
    public Class getType() {return VoiceActivityDetectorBIC.class;}
    
    public Object buildObject (boolean retain) throws Throwable
      {
        // Missing attributes give windowN 2000 and sensitivity 0.5.
        int windowN = getIntAttribute("windowN", 2000);
        float sensitivity = getFloatAttribute("sensitivity", 0.5f);
        VoiceActivityDetectorBIC object = new VoiceActivityDetectorBIC(windowN);
	object.setSensitivity(sensitivity);
      	if (retain)
      	  setObject(object);
        buildNodes(object,retain);
        return object;
      }
  }

}
