/*
 * Creates a delta vocab in native code from an autoAdd flag, from that flag together with an
 * existing Vocab, or from a serialized stream. The Descriptor chooses by href and encoding. With
 * no href the delta is empty. With the default encoding "xc", one file is deserialized. Any other
 * encoding goes to TextReader, and each listed href is read into one empty delta. An autoAdd
 * attribute is then applied.
 */
package com.jalmevan.xcalibur.word;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.Text;

import java.util.StringTokenizer;

public class VocabDelta extends Vocab
{

  private static native long VocabDelta_(boolean autoAdd);

  public VocabDelta(boolean autoAdd)
  {
    super(VocabDelta_(autoAdd));
  }

  public VocabDelta()
  {
    // Defaults to autoAdd off, with no Vocab given.
    this(false);
  }

  private static native long VocabDelta_(boolean autoAdd, Vocab vocab);

  public VocabDelta(boolean autoAdd, Vocab vocab)
  {
    super(VocabDelta_(autoAdd, vocab));
  }

  private static native long VocabDelta_(ObjectInputStream in);

  public VocabDelta(ObjectInputStream in)
  {
    super(VocabDelta_(in));
  }

  protected VocabDelta(long handle)
  {
    super(handle);
  }



public static class Descriptor extends Vocab.Descriptor 
{
  public Descriptor(java.lang.String tag, Attributes atts, Node parent, Document doc) 
  {
    super(tag, atts, parent, doc);
  }



  public final java.lang.Class getType() 
  {
    return VocabDelta.class;
  }

  public Object buildText(Text text, Object oparent, boolean registerid) 
  {
    VocabDelta vocab = (VocabDelta) oparent;
    StringTokenizer st = text.getTokenizer(" \n\t");
    while (st.hasMoreTokens())
        vocab.put(st.nextToken());
    return(null);
  }



  public Object buildObject(boolean registerid) throws Throwable 
  {
    Object obj = null;
    VocabDelta vocab = null;

    String href = getAttribute("href");
    if (href != null)
    {
        // Uses writeln, so unlike a plain write no newline is added by hand.
        Log.getInfo().writeln("<VocabDelta href=\"" + href + "\"/>");
        String encoding = getAttribute("encoding", "xc");
        if (encoding.equals("xc"))
        {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(href)));
            try
            {
                vocab = new VocabDelta(in);
            }
            finally
            {
                in.close();
            }
        }
        else // text input
        {
            vocab = new VocabDelta();
            // href is read again as an array, so two names give two files, read in turn into the
            // same delta.
            String[] hrefs = getStringArrayAttribute("href");
            for (int i=0; i < hrefs.length; i++)
            {
                Log.getInfo().writeln(hrefs[i]);
                vocab.read(new TextReader(href2fileName(hrefs[i]), encoding));
            }
        }
    }
    else // <VocabDelta/>
        vocab = new VocabDelta();
    // This covers all three branches. With no autoAdd attribute the current flag is passed back
    // in, so nothing changes.
    vocab.setAutoAdd(getBooleanAttribute("autoAdd", vocab.isAutoAdd()));

    if (registerid) setObject(vocab);
    buildNodes(vocab, registerid);
    return(vocab);
  }

  /**
   * Registers and fills a delta the caller already built, so no file is loaded.
   */
  public Object buildObject(VocabDelta vocab, boolean registerid) throws Throwable 
  {
    if (registerid) setObject(vocab);
    buildNodes(vocab, registerid);
    return(vocab);
  }
} // public static class Descriptor
} // VocabDelta.java
