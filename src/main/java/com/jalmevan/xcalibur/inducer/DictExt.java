/*
 * Keeps spoken and written forms for entries of one Dict in a native object. The object is created
 * empty, loaded from a binary stream against a Dict, or built by its Descriptor. Dict.read fills
 * it through put(int, String, String) while appending entries, and Dict.write reads it back with
 * getSpokenForm and getWrittenForm. For text input the Descriptor creates an empty extension and
 * runs Dict.read over each listed file, so entries go into the Dict and their forms into this
 * extension in one pass.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.word.WordInfo;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IWord;

import java.io.Reader;

/** The DictExt is an optional extension of the Dict which stores an
* additional written and spoken form of entries of the corresponding Dict.
* <br>
* The forms are filled in by <code>Dict.read</code> from the
* <code>-read</code> and <code>-written</code> fields of the dictionary
* text format.
* See also the class documentation <code>Dict</code>.
*/

public class DictExt extends RefObject
{
  public DictExt(Dict dict){
    super(DictExt_(dict));
  }

  private static native long DictExt_(Dict dict);

  public DictExt(ObjectInputStream is, Dict d){
    super(DictExt_(is, d));
  }

  private static native long DictExt_(ObjectInputStream is, Dict d);

  protected DictExt(long h){
    super(h);
  }

  public native void put(int offset, IWord word);
  public native void put(int offset, String read, String written);
  public native int put(String word, String read, String written, int[] pron);
  public native Dict getDict();
  /**
   * Delegates to the Dict this extension belongs to.
   */
  public Vocab getVocab(){
    return getDict().getVocab();
  }
  public native WordInfo getWordPartial(int vocab_index);
  public native String[] getInternalForms(IWord word);
  public native String getSpokenForm(int vocab_index);
  public native String getWrittenForm(int vocab_index);

  /**
   * The stream is closed in the finally block even when construction throws.
   */
  public static DictExt loadObject(String fileName, Dict dict)
  {
    ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
    try {
      return new DictExt(is, dict);
    } finally {
      is.close();
    }
  }

  /**
   * Writes through the native saveObject(ObjectOutputStream) and closes the stream even when
   * writing fails.
   */
  public void saveObject(String fileName)
  {
    ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveObject(os);
    } finally {
      os.close();
    }
  }

  public native void saveObject(ObjectOutputStream os);

  public static class Descriptor
      extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String name, Attributes attrs, Node node,
                      Document document)
    {
      super(name, attrs, node, document);
    }

    public Class getType(){
      return DictExt.class;
    }

    /**
     * With the default encoding xc a single binary file is read against dict. Any other encoding
     * reads each href entry as a text file in that encoding and passes the file name, so a bad
     * line throws an IOException naming file and line. Without href an empty extension is created,
     * and children are built with the same outer flag.
     */
    public Object buildObject( Dict dict, boolean outer)
        throws java.lang.Throwable{
      DictExt dict_ext = null;
      String href =  getAttribute("href");
      if (href != null){
        String enc  = getAttribute("encoding", "xc");
        Log.getInfo().write("<DictExt href=\"" + href +
                            "\" encoding=\"" + enc + "\"/>\n");
        if (enc.equals("xc")){
          ObjectInputStream is =
            new ObjectInputStream(new FileInputStream(href2fileName(href)));
          try {
            dict_ext = new DictExt(is, dict);
          } finally {
            is.close();
          }
        }
        else{
          String [] names = getStringArrayAttribute("href");
          dict_ext = new DictExt(dict);
          for (int i = 0; i != names.length; ++i) {
            Log.getInfo().write(names[i] + "\n");
            Reader reader = new TextReader(href2fileName(names[i]), enc);
            dict.read(reader, dict_ext, href2fileName(names[i]));
            reader.close();
          }
        }
      }
      else{
        dict_ext = new DictExt(dict);
      }
      if (outer){
        setObject(dict_ext);
      }
      buildNodes(dict_ext, outer);
      return dict_ext;
    }

  }
}
