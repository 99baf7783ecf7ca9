/*
 * Wraps a natively implemented voice activity detector whose Java side holds only the native
 * pointer handed to the IVoiceActivityDetector superclass. Instances come from a no-argument
 * native factory, from a native reader of an ObjectInputStream, or from the nested XML Descriptor.
 * saveObject writes the native state to an ObjectOutputStream, pairing with the stream
 * constructor.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class MostSensitiveVoiceActivityDetectorEver extends IVoiceActivityDetector
{
  public MostSensitiveVoiceActivityDetectorEver ()
    {super(MostSensitiveVoiceActivityDetectorEver_());}
  
  public static native long MostSensitiveVoiceActivityDetectorEver_ ();

  protected MostSensitiveVoiceActivityDetectorEver (long cptr)
    {super(cptr);}

  public MostSensitiveVoiceActivityDetectorEver (ObjectInputStream src)
    {super(MostSensitiveVoiceActivityDetectorEver_(src));}
  
  private static native long MostSensitiveVoiceActivityDetectorEver_ (ObjectInputStream src);

  public native void saveObject (ObjectOutputStream dst);

  /* Descriptor
   */

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor (String name, Attributes attributes, Node parent, Document doc)
      {super(name, attributes, parent, doc);}

    public Class getType() {return MostSensitiveVoiceActivityDetectorEver.class;}

    public Object buildObject (boolean retain) throws Throwable
      {
        MostSensitiveVoiceActivityDetectorEver object = new MostSensitiveVoiceActivityDetectorEver();
        // The object is registered with the descriptor only when retain is set, and always before
        // buildNodes runs.
        if (retain)
          setObject(object);
        buildNodes(object,retain);
        return object;
      }
  }
}
