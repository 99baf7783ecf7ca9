/*
 * Native voice activity detector configured by attack, delay and store times. Its nested
 * Descriptor reads these from the attributes attackT, delayT and timeout, constructs the detector,
 * keeps it when retain is set and builds its child nodes.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class VoiceActivityDetectorGsm extends IVoiceActivityDetector
{
  public VoiceActivityDetectorGsm (int attackTime, int delayTime, int storeTime)
    {super(VoiceActivityDetectorGsm_(attackTime, delayTime, storeTime));}

  public static native long VoiceActivityDetectorGsm_ (int attackTime, int delayTime, int storeTime);

  protected VoiceActivityDetectorGsm (long cptr)
    {super(cptr);}

  /* Descriptor
   */

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor (String name, Attributes attributes, Node parent, Document doc)
      {super(name, attributes, parent, doc);}

    public Class getType() {return VoiceActivityDetectorGsm.class;}

    public Object buildObject (boolean retain) throws Throwable
      {
        // Defaults are 100, 200 and 600, larger attack and delay values than the feature-based
        // detectors' 1 and 1; timeout feeds storeTime.
        int    attackTime = getIntAttribute("attackT", 100);
        int    delayTime  = getIntAttribute("delayT",  200);
        int    storeTime  = getIntAttribute("timeout", 600);
        VoiceActivityDetectorGsm object = new VoiceActivityDetectorGsm(attackTime, delayTime, storeTime);
        if (retain)
          setObject(object);
        buildNodes(object,retain);
        return object;
      }
  }

}
