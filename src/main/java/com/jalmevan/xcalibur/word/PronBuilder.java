/*
 * Holds a native pronunciation builder that is read from an ObjectInputStream and can be written
 * back with saveObject. getPron and completeWordDefinition each pass an IWord to native code. The
 * nested Descriptor overrides only getType, so everything else it does comes from the base XML
 * Descriptor.
 */
package com.jalmevan.xcalibur.word;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IWord;

public class PronBuilder extends RefObject
{

  private static native long PronBuilder_(ObjectInputStream in);

  public PronBuilder(ObjectInputStream in)
  {
    super(PronBuilder_(in));
  }

  /**
   * Wraps a handle that already exists without reading a stream.
   */
  protected PronBuilder(long handle)
  {
    super(handle);
  }

  public native java.lang.String[] getPron(IWord word);

  public native int completeWordDefinition(IWord word);

  public native void saveObject(ObjectOutputStream out);



public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor 
{
  public Descriptor(java.lang.String tag, Attributes atts, Node parent, Document doc) 
  {
    super(tag, atts, parent, doc);
  }



  public java.lang.Class<?> getType() 
  {
    return PronBuilder.class;
  }
} // public static class Descriptor
} // PronBuilder.java
