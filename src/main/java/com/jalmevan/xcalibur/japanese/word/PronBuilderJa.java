/*
 * Wraps a native Japanese pronunciation builder: each Java constructor gets a native handle from
 * PronBuilderJa_ or takes one directly, and hands it to PronBuilder. The remaining operations are
 * native calls on that object. The nested Descriptor builds an instance from XML attributes and
 * applies the silence and phoneme-map settings only when they are given. It then optionally stores
 * the instance and builds its child nodes.
 */
package com.jalmevan.xcalibur.japanese.word;

import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
* PronBuilderJa is a pronunciation builder that produces Japanese
* pronunciations and provides a segmented orthography.
*/
public class PronBuilderJa extends PronBuilder
{
  public PronBuilderJa()
  {
    // The no-argument form creates the native object with addWb set to true.
    super(PronBuilderJa_(true));
  }
  public PronBuilderJa(boolean addWb)
  {
    super(PronBuilderJa_(addWb));
  }
  private static native long PronBuilderJa_(boolean addWb);
  
  public native String normalizeSpoken(String spoken);
  public native String segmentSpoken(String spoken);
  
  /**
   * Adopts an already created native handle instead of allocating one through PronBuilderJa_.
   */
  protected PronBuilderJa(long object)
  {
    super(object);
  }

  public native void setSil(String sil);
  public native void setPhonemeMap(String phonemeMapFileName);

   ///Descriptor is used by Xcalibur to load pronunciation builders.
  public static class Descriptor extends PronBuilder.Descriptor
  {
    public Descriptor(String    id,
              Attributes        attributes,
              Node              parent,
              Document          doc)
    {
      super(id, attributes, parent, doc);
    }

    public Class getType()
    {
      return PronBuilderJa.class;
    }

    public Object buildObject(boolean storeIt)
    throws Throwable
    {
      String sil = getAttribute("sil", false);
      boolean addWb = getBooleanAttribute("addWb", true);
      String phonemeMapFileName = getAttribute("phonemeMap",false);

      // Both optional setters run before the builder is stored or its child nodes are built, so
      // those steps see the configured instance.
      PronBuilderJa pb = new PronBuilderJa(addWb);

      if (sil != null)
        pb.setSil(sil);
      if (phonemeMapFileName != null)
        pb.setPhonemeMap(phonemeMapFileName);

      if (storeIt)
        setObject(pb);

      buildNodes(pb, storeIt);

      return pb;
    }
  }

}
