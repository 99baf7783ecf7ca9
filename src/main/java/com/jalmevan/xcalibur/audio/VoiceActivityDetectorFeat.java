/*
 * Native voice activity detector driven by a Feature together with attack, delay, store and chunk
 * times, and also restorable from an ObjectInputStream. Sensitivity can be a single value or a
 * progression given as paired x and y arrays. Unlike the other descriptors here, the nested
 * Descriptor's buildObject takes the Feature as an argument, because no attribute supplies one.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class VoiceActivityDetectorFeat extends IVoiceActivityDetector
{
  public VoiceActivityDetectorFeat (int attackTime, int delayTime, int storeTime,
                                    float chunkTime, Feature feature)
    {super(VoiceActivityDetectorFeat_(attackTime, delayTime, storeTime, chunkTime, feature));}

  public static native long VoiceActivityDetectorFeat_ (int attackTime, int delayTime, int storeTime,
                                                        float chunkTime, Feature feature);

  protected VoiceActivityDetectorFeat (long cptr)
    {super(cptr);}

  public VoiceActivityDetectorFeat (ObjectInputStream src)
    {super(VoiceActivityDetectorFeat_(src));}

  private static native long VoiceActivityDetectorFeat_ (ObjectInputStream src);

  public native void setSensitivityProgression (float x[], float y[]);

  /* Descriptor
   */

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor (String name, Attributes attributes, Node parent, Document doc)
      {super(name, attributes, parent, doc);}

    public Class getType() {return VoiceActivityDetectorFeat.class;}

    public Object buildObject (Feature feature, boolean retain) throws Throwable
      {
        // Defaults are sensitivity 0.5, attackT 1, delayT 1, timeout 600 and chunkT 200; the XML
        // names differ from the constructor's, with timeout feeding storeTime.
        float sensitivity = getFloatAttribute("sensitivity",0.5f);
        int attackTime    = getIntAttribute("attackT",1);
        int delayTime     = getIntAttribute("delayT",1);
        int storeTime     = getIntAttribute("timeout",600);
        float chunkTime   = getFloatAttribute("chunkT",200.0f);
        float x[]         = getFloatArrayAttribute("progSensitivityX");
        float y[]         = getFloatArrayAttribute("progSensitivityY");

        VoiceActivityDetectorFeat object = new VoiceActivityDetectorFeat(attackTime,delayTime,
                                                                         storeTime,chunkTime,feature);
        object.setSensitivity(sensitivity);
        // The progression is applied only when both arrays are present; with only one given, it is
        // ignored and the single sensitivity stands.
        if (x!=null && y!=null)
          object.setSensitivityProgression(x,y);
        if (retain)
          setObject(object);
        buildNodes(object,retain);
        return object;
      }
  }
}
