/*
 * Variant of ResultFilter whose constructors call its own native factories and pass the handle to
 * the parent's protected handle constructor, so the parent's factories are not called. Its
 * Descriptor mirrors the parent's two build paths, with and without a dictionary.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IDictionary;

public class ResultFilterAll extends ResultFilter
{
  private static native long ResultFilterAll_(IDictionary dic);
  private static native long ResultFilterAll_();

  public ResultFilterAll(IDictionary dic){
    // The handle from this class's factory is wrapped by the parent without creating a second
    // native filter.
    super(ResultFilterAll_(dic));
  }

  public ResultFilterAll(){
    super(ResultFilterAll_());
	}

  protected ResultFilterAll(long inst){
    super(inst);
	}

  /**
   * xml tag to parse from xml file
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {

    public Descriptor(String name, Attributes attr, Node parent, Document doc)
    {
      super(name, attr, parent, doc);
    }

    public Class getType()
    {
      return ResultFilterAll.class;
    }

    public Object buildObject(IDictionary dic, boolean configure) throws Throwable
    {
       ResultFilterAll resultFilterAll = new ResultFilterAll(dic);
      if(configure){
        setObject(resultFilterAll);
      }
      buildNodes(resultFilterAll, configure);

      return resultFilterAll;
    }

    /**
     * setConfig plays the same role as configure in the other path: it gates registration and is
     * passed on to buildNodes.
     */
    public Object buildObject(boolean setConfig) throws Throwable
    {
       ResultFilterAll resultFilterAll = new ResultFilterAll();
      if(setConfig){
        setObject(resultFilterAll);
      }

      buildNodes(resultFilterAll, setConfig);

      return resultFilterAll;
    }
  }
}
