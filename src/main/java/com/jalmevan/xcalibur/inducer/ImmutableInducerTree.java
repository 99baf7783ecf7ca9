/*
 * Wraps a native inducer built either from an InducerTree or from a binary stream together with an
 * inst map and a Modeler, and writes it with saveObject; queries come from Inducer. Its Descriptor
 * creates one from the InducerTree it is given, registers it when outer is set, and then builds
 * the child nodes with the same flag.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class ImmutableInducerTree extends Inducer
{
  protected ImmutableInducerTree(long h){
    super(h);
  }

  public ImmutableInducerTree(InducerTree inducer_tree){
    super(ImmutableInducerTree_(inducer_tree));
  }

  private static native long ImmutableInducerTree_(InducerTree inducer_tree);
  
  /**
   * Reading from a stream needs the inst map and Modeler supplied by the caller, unlike building
   * from an InducerTree.
   */
  public ImmutableInducerTree(ObjectInputStream is, AbstractInstMap inst_map,
			      Modeler m){
    super(ImmutableInducerTree_(is, inst_map, m));
  }

  private static native long ImmutableInducerTree_(ObjectInputStream is,
						   AbstractInstMap inst_map,
						   Modeler m);

  public native void saveObject(ObjectOutputStream os);

  /** For usage with the xml-engine.
  */

  public static class Descriptor
    extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String name, Attributes attrs, Node node,
		      Document document)
    {
      super(name, attrs, node, document);
    }

    public final Class getType(){
      return ImmutableInducerTree.class;
    }

    public Object buildObject(InducerTree inducer_tree, boolean outer)
      throws java.lang.Throwable
    {
      ImmutableInducerTree immutable_inducer_tree = new
	ImmutableInducerTree(inducer_tree);
      if (outer){
	setObject(immutable_inducer_tree);
      }
      buildNodes(immutable_inducer_tree, outer);
      return immutable_inducer_tree;
    }
  }
}
