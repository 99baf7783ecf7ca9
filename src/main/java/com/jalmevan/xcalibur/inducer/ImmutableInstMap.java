/*
 * Wraps a native AbstractInstMap created either from an InstMap or from a binary stream. Its
 * Descriptor makes one from the InstMap it is given and registers it as the descriptor's object
 * when outer is set. It then builds its child nodes with that same flag, passing the new map as
 * their parent.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class ImmutableInstMap extends AbstractInstMap
{
  public ImmutableInstMap(InstMap inst_map){
    super(ImmutableInstMap_(inst_map));
  }
  
private static native long ImmutableInstMap_(InstMap inst_map);

  public ImmutableInstMap(ObjectInputStream is){
    super(ImmutableInstMap_(is));
  }
  
public static native long ImmutableInstMap_(ObjectInputStream is);
protected ImmutableInstMap(long h){
    super(h);
  }

  public static class Descriptor
    extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String name, Attributes attrs, Node node,
		      Document document)
    {
      super(name, attrs, node, document);
    }

    public final Class getType(){
      return ImmutableInstMap.class;
    }

    public Object buildObject(InstMap inst_map, boolean outer)
      throws java.lang.Throwable
    {
      ImmutableInstMap i_inst_map = new ImmutableInstMap(inst_map);
      if (outer){
	setObject(i_inst_map);
      }
      buildNodes(i_inst_map, outer);
      return i_inst_map;
    }
  }
}
