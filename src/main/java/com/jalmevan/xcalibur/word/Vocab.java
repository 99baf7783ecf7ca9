/*
 * Holds a native word list that maps words to integer indices. A vocab comes from an
 * ObjectInputStream, either directly or through loadObject, and goes back out through saveObject.
 * read adds the first word of each line of a text source. The Descriptor loads a vocab from the
 * file named by href, and buildText puts each whitespace-separated token of element text into the
 * parent vocab.
 */
package com.jalmevan.xcalibur.word;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.Text;

import java.io.StreamTokenizer;
import java.util.StringTokenizer;

public class Vocab extends RefObject
{

  private static native long Vocab_(ObjectInputStream in);

  public Vocab(ObjectInputStream in)
  {
    super(Vocab_(in));
  }

  protected Vocab(long handle)
  {
    super(handle);
  }

  public native int getSize();

  public native int getEndIndex();

  public native int getMaxSize();

  public native int getNull();

  public native boolean isNull(int index);

  public native boolean isAutoAdd();

  public native void setAutoAdd(boolean value);

  public static native java.lang.String getDefaultBaseform(java.lang.String word);

  public native int put(java.lang.String word);

  public native void put(Vocab vocab);

  public native int getIndex(java.lang.String word);

  public native int agetIndex(java.lang.String word);

  public native java.lang.String getWord(int index);

  public native boolean defined(int index);

  public native void ensureCapacity(int s);

  public native VocabIterator begin();

  public native VocabIterator getAt(int index);

  public native VocabIterator find(java.lang.String word);

  /**
   * Reads one entry per line. Only the first token of a line is put, and later tokens are counted
   * but ignored. Blank lines add nothing, and # starts a comment.
   */
  public void read(java.io.Reader in) throws java.io.IOException
  {
    StreamTokenizer tok = new StreamTokenizer(in);
    // Digits, '-' and '.' lose numeric parsing, and wordChars then covers every char from '!'
    // upward. As a result "42" or "-x" comes back as a word rather than a parsed double, while '#'
    // and '"' are reassigned afterward.
    tok.ordinaryChars('0', '9');
    tok.ordinaryChar('-');
    tok.ordinaryChar('.');
    tok.eolIsSignificant(true);
    tok.wordChars('!', 65535);
    tok.commentChar('#');
    tok.quoteChar('"');

    String w = new String();
 
    int c = 0;
    int tv;
    while ((tv = tok.nextToken()) != StreamTokenizer.TT_EOF)
    {
      switch (tv) 
      {
        // End of line puts the word kept from that line, so the line hello world puts only hello.
        case StreamTokenizer.TT_EOL:
          if (c > 0) put(w);
          c = 0;
          break;
        case StreamTokenizer.TT_WORD:
        // A quoted token reports '"' as its type with its text in sval, so "new york" enters as
        // one word.
        case  '"':
          if (c == 0) w = tok.sval;
          ++c;
          break;
        default:
          break;
      }
    }
    // Puts the word from a last line that has no trailing newline.
    if (c > 0) put(w);

    // Closes the reader passed in, so the caller must not use it afterward.
    in.close();
  }

  /**
   * The stream is closed in finally, so the file is released even if the native save throws.
   */
  public void saveObject(java.lang.String filename)
  {
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename));
    try
    {
      saveObject(out);
    }
    finally
    {
      out.close();
    }
  }

  public native void saveObject(ObjectOutputStream out);

  public static Vocab loadObject(java.lang.String filename)
  {
    ObjectInputStream in = new ObjectInputStream(new FileInputStream(filename));
    try
    {
      return new Vocab(in);
    }
    finally
    {
      in.close();
    }
  }



public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor 
{
  public Descriptor(java.lang.String tag, Attributes atts, Node parent, Document doc) 
  {
    super(tag, atts, parent, doc);
  }



  public java.lang.Class<?> getType() 
  {
    return Vocab.class;
  }

  public Object buildText(Text text, Object oparent, boolean registerid) 
  {
    Vocab vocab = (Vocab) oparent;
    StringTokenizer st = text.getTokenizer(" \n\t");
    while (st.hasMoreTokens())
        vocab.put(st.nextToken());
    return(null);
  }



  public Object buildObject(boolean registerid) throws Throwable 
  {
    Object obj = null;
    Vocab vocab = null;

    String href = getAttribute("href");
    Log.getInfo().write("<Vocab href=\"" + href + "\"/>\n");
    ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(href)));
    try
    {
      vocab = new Vocab(in);
    }
    finally
    {
      in.close();
    }

    if (registerid) setObject(vocab);
    buildNodes(vocab, registerid);
    return(vocab);
  }

  public Object buildObject(Vocab vocab, boolean registerid) throws Throwable 
  {
    if (registerid) setObject(vocab);
    buildNodes(vocab, registerid);
    return(vocab);
  }
} // public static class Descriptor
} // Vocab.java
