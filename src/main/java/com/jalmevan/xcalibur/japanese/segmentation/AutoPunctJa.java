/*
 * Wraps a native object that inserts punctuation into text using a LanguageModel. Each constructor
 * asks a native factory for a handle and passes it to RefObject. Descriptor builds an instance
 * from an XML description: it creates it over the given model, sets its cost from the "cost"
 * attribute, and then builds the child nodes.
 */
package com.jalmevan.xcalibur.japanese.segmentation;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lm.LanguageModel;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AutoPunctJa extends RefObject
{
  public AutoPunctJa (LanguageModel lm)
  {
    super (AutoPunctJa_ (lm));
  }

  /**
   * The native factory returns a long handle, which the superclass keeps.
   */
  private static native long AutoPunctJa_ (LanguageModel lm);

  public AutoPunctJa (LanguageModel lm, String[] punct)
  {
    super (AutoPunctJa_ (lm, punct));
  }

  private static native long AutoPunctJa_ (LanguageModel lm,
                                           String[] punct);

  /**
    * Sets the scoring threshold for adding a period or comma.
    */
  public native void setCost (float cost);

  public native String[] punct (String[] words);
  public native String[] punct (String inString);

  protected AutoPunctJa (long hdl)
  {
    super (hdl);
  }

  /** The descriptor type for this object. */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor (String name,
                       Attributes attrs,
                       Node spec,
                       Document doc)
      {
        super (name, attrs, spec, doc);
      }

    @Override
    public Class getType ()
      {
        return AutoPunctJa.class;
      }

    public Object buildObject (LanguageModel lm, boolean sub)
      throws Throwable
      {
        AutoPunctJa apj =
          new AutoPunctJa (lm);
        // A missing "cost" attribute gives a cost of 0.0f.
        apj.setCost (getFloatAttribute ("cost", 0.0f));
        // The object is recorded on the descriptor only when sub is true, and this happens before
        // buildNodes runs.
        if (sub)
          {
            setObject (apj);
          }
        buildNodes (apj, sub);
        return apj;
      }
  }
}
