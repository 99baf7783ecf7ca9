/*
 * Variant of VoiceActivityDetectorFeat whose native factory takes a sampleRate instead of a
 * Feature, so its Descriptor can build it from attributes alone. It can also be restored from an
 * ObjectInputStream. It redeclares setSensitivityProgression so that JNI binds the call to this
 * class's native implementation. Its Descriptor extends the parent descriptor but repeats the
 * attribute reading in a buildObject(boolean) of its own.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class VoiceActivityDetectorFeatVoice extends VoiceActivityDetectorFeat
{
  public VoiceActivityDetectorFeatVoice (int attackT, int delayT, int timeout,
                                    float chunkT, int sampleRate)
    {super(VoiceActivityDetectorFeatVoice_(attackT, delayT, timeout, chunkT, sampleRate));}

  public static native long VoiceActivityDetectorFeatVoice_ (int attackT, int delayT, int timeout,
                                                        float chunkT, int sampleRate);

  protected VoiceActivityDetectorFeatVoice (long cptr)
    {super(cptr);}

  public VoiceActivityDetectorFeatVoice (ObjectInputStream src)
    {super(VoiceActivityDetectorFeatVoice_(src));}

  private static native long VoiceActivityDetectorFeatVoice_ (ObjectInputStream src);

  public native void setSensitivityProgression (float x[], float y[]);

  /* Descriptor
   */

  public static class Descriptor extends VoiceActivityDetectorFeat.Descriptor
  {
    public Descriptor (String name, Attributes attributes, Node parent, Document doc)
      {super(name, attributes, parent, doc);}

    public Class getType() {return VoiceActivityDetectorFeatVoice.class;}

    public Object buildObject (boolean retain) throws Throwable
      {
        float sensitivity = getFloatAttribute("sensitivity",0.5f);
        int attackTime    = getIntAttribute("attackT",1);
        int delayTime     = getIntAttribute("delayT",1);
        int storeTime     = getIntAttribute("timeout",600);
        float chunkTime   = getFloatAttribute("chunkT",200.0f);
        // Defaults match the parent descriptor, plus sampleRate 16000; timeout again feeds
        // storeTime.
        int sampleRate    = getIntAttribute("sampleRate",16000);
        float x[]         = getFloatArrayAttribute("progSensitivityX");
        float y[]         = getFloatArrayAttribute("progSensitivityY");

        VoiceActivityDetectorFeatVoice object = new VoiceActivityDetectorFeatVoice(attackTime,delayTime,
                                                                         storeTime,chunkTime,sampleRate);
        object.setSensitivity(sensitivity);
        // Both arrays are needed for the progression; otherwise only the single sensitivity
        // applies.
        if (x!=null && y!=null)
          object.setSensitivityProgression(x,y);
        if (retain)
          setObject(object);
        buildNodes(object,retain);
        return object;
      }
  }
}
