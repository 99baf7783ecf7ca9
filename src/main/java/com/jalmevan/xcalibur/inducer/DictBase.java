/*
 * Creates an in-memory Dict from a vocab and an inst map through a native constructor, and its
 * Descriptor fills it from XML. With encoding xc, which is the default, the descriptor reads one
 * binary file. Otherwise it reads each file listed in href with Dict.read in the given encoding.
 * It then appends the variants of every Word child, as Dict.Descriptor does.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

/** The DictBase stores dictionary entries in memory.
* <br>
* Its Descriptor loads the entries either from a binary file
* (<code>encoding="xc"</code>, the default) or from one or more text files
* in the given encoding, and appends the Word children of the descriptor.
* See also the class documentation <code>Dict</code>.
*/

public class DictBase extends Dict {

  public DictBase( Vocab v, AbstractInstMap m )
  {
    super(DictBase_(v, m));
  }

  private static native long DictBase_( Vocab v, AbstractInstMap m );

  protected DictBase(long address){
    super(address);
  }

  public static class Descriptor extends Dict.Descriptor
  {
    public Descriptor(String name, Attributes attrs, Node node,
                      Document document ){

      super(name, attrs, node, document);
    }

    public final Class getType(){
      return DictBase.class;
    }

    /**
     * Builds without a DictExt, so -read and -written fields in text files are parsed but not
     * stored.
     */
    public Object buildObject(Vocab voc, AbstractInstMap m, boolean outer) throws java.lang.Throwable
    {
      return buildObject(voc, m, null, outer);
    }

    public Object buildObject(Vocab voc, AbstractInstMap m, DictExt d, boolean outer) throws java.lang.Throwable
    {
      Dict dict = null;
      String href = getAttribute("href");
      String enc  = getAttribute("encoding", "xc");
      if (href != null){
        Log.getInfo().write("<DictBase href=\"" + href + "\"/>\n");
        if (enc.equals("xc")){
          ObjectInputStream is =
            new ObjectInputStream(new FileInputStream(href2fileName(href)));
          dict = new DictBase(voc, m);
          try {
            dict.loadShallow(is);
          } finally {
            is.close();
          }
        }
        else{
          // Here href may list several files, each read into the same dict in list order; read
          // gets no file name, so bad lines are logged and skipped rather than aborting.
          String [] names = getStringArrayAttribute("href");
          dict = new DictBase(voc, m);
          for (int i = 0; i != names.length; ++i) {
            Log.getInfo().write(names[i] + "\n");
            dict.read(new TextReader(
                      href2fileName(names[i]), enc), d);
          }
        }
      }
      else{
        dict = new DictBase(voc, m);
      }
      // Registered before the children are built, as in Dict.Descriptor.
      if (outer){
        setObject(dict);
      }
      NodeList children = getChildNodes();
      int length = children.getLength();
      for (int i = 0; i < length; ++i){
        Object child = buildNode(children.item(i), dict, outer);
        if (child instanceof Word){
          Word word = (Word) child;
          word.appendTo(dict);
        }
      }
      return dict;
    }
  }
}
