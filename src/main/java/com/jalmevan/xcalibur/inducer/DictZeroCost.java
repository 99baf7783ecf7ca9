/*
 * Derives a Dict from another Dict through a native constructor; its Descriptor builds one from
 * the Dict it is given and registers it when outer is set.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** The DictZeroCost is a Dict built on another Dict with the costs
* of its variants set to zero.
*/

public class DictZeroCost extends Dict
{
  public DictZeroCost(Dict dict)
  {
    super(DictZeroCost_(dict));
  }

  private static native long DictZeroCost_(Dict dict);

  protected DictZeroCost(long h){
    super(h);
  }

  public static class Descriptor
      extends Dict.Descriptor
  {
    public Descriptor(String name, Attributes attrs, Node node,
                      Document document)
    {
      super(name, attrs, node, document);
    }

    public final Class getType(){
      return DictZeroCost.class;
    }

    /**
     * Unlike the other Dict descriptors, builds no child nodes, so Word children are not appended
     * here.
     */
    public Object buildObject(Dict dict, boolean outer)
        throws java.lang.Throwable
    {
      DictZeroCost dict_zero_cost = new DictZeroCost(dict);
      if (outer){
        setObject(dict_zero_cost);
      }
      return dict_zero_cost;
    }
  }
}
