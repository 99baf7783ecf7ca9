/*
 * Creates a vocab in native code, either empty with an autoAdd flag or from a serialized stream.
 * The Descriptor chooses the source from the element. With no href the vocab is empty. With the
 * default encoding "xc", one binary file is deserialized. Any other encoding goes to TextReader,
 * and every listed href is read line by line into one empty vocab.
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

public class VocabBase extends Vocab
{

  private static native long VocabBase_(boolean autoAdd);

  public VocabBase(boolean autoAdd)
  {
    super(VocabBase_(autoAdd));
  }

  public VocabBase()
  {
    // Defaults to autoAdd off.
    this(false);
  }

  private static native long VocabBase_(ObjectInputStream in);

  public VocabBase(ObjectInputStream in)
  {
    super(VocabBase_(in));
  }

  protected VocabBase(long handle)
  {
    super(handle);
  }



public static class Descriptor extends Vocab.Descriptor 
{
  public Descriptor(java.lang.String tag, Attributes atts, Node parent, Document doc) 
  {
    super(tag, atts, parent, doc);
  }



  public final java.lang.Class<?> getType() 
  {
    return VocabBase.class;
  }

  @Override
  public Object buildText(Text text, Object oparent, boolean registerid) 
  {
    VocabBase vocab = (VocabBase) oparent;

    StringTokenizer st = text.getTokenizer(" \n\t");
    while (st.hasMoreTokens())
        vocab.put(st.nextToken());
    return(null);
  }



  public Object buildObject(boolean registerid) throws Throwable 
  {
    Object obj = null;
    VocabBase vocab = null;

    String href = getAttribute("href");
    if (href != null)
    {
        Log.getInfo().write("<VocabBase href=\"" + href + "\"/>\n");
        String encoding = getAttribute("encoding", "xc");
        if (encoding.equals("xc"))
        {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(href)));
            try
            {
                vocab = new VocabBase(in);
            }
            finally
            {
                in.close();
            }
        }
        else // text input
        {
            vocab = new VocabBase();
            // href is read again as an array, so one attribute can name several text files, all
            // merged into the same vocab through read.
            String[] hrefs = getStringArrayAttribute("href");
            for (int i=0; i < hrefs.length; i++)
            {
                Log.getInfo().write(hrefs[i] + "\n");
                vocab.read(new TextReader(href2fileName(hrefs[i]), encoding));
            }
        }
    }
    else // <VocabBase/>
        vocab = new VocabBase();
    // This runs after every branch, so an explicit autoAdd attribute overrides the flag, and
    // without one the vocab's current flag is kept.
    vocab.setAutoAdd(getBooleanAttribute("autoAdd", vocab.isAutoAdd()));

    if (registerid) setObject(vocab);
    buildNodes(vocab, registerid);
    return(vocab);
  }

  /**
   * Registers and fills a vocab the caller already built instead of loading one.
   */
  public Object buildObject(VocabBase vocab, boolean registerid) throws Throwable 
  {
    if (registerid) setObject(vocab);
    buildNodes(vocab, registerid);
    return(vocab);
  }
} // public static class Descriptor
} // VocabBase.java
