package com.jalmevan.xcalibur.xml;

import java.util.Iterator;
import java.util.Vector;

public class NodeList 
{
 
  protected Node[] nodes_ = null;
	
  /**
   * Construct a new NodeList instance
   */
  public NodeList(Vector nodes) 
  {
    nodes_ = new Node[nodes.size()];
    nodes.copyInto(nodes_);
  }
	
  /**
   * Construct a new NodeList instance from a copy of the given nodes
   */
  public NodeList(Node[] nodes) 
  {
    //Copy the nodes so later changes to the passed array are not seen
    nodes_ = new Node[nodes.length];
    System.arraycopy(nodes, 0, nodes_, 0, nodes.length);
  }
	
  /**
   * Construct a new NodeList instance
   */
  public NodeList(Node node) 
  { 
    nodes_ = new Node[1];
    nodes_[0] = node;
  }
  
  /**
   * Construct an empty NodeList instance
   */
  public NodeList() 
  { nodes_ = null; }
	
  /**
   * Obtain the associated Node for this index
   * @param index the index into the NodeList 
   * @return the Node at this index
   */
  public Node item(int index) 
  { return(nodes_[index]); }
	
  /**
   * Obtain the length for this NodeList
   * @return the length
   */
  public int getLength() 
  { return(nodes_ == null ? 0 : nodes_.length); }

  
  public <T extends Node> Iterator<T> iterator(Class<T> ofc, boolean validate) {
  	return new NodeIterator<T>(this,ofc,validate);
  }
  
  class NodeIterator<T extends Node> implements Iterator<T>{
	  
	  protected NodeList nodeList_	= null;
	  protected int	  	 index_		= -1;
	  protected boolean	 matchAll_	= false;
	  Class<T> clazz_ = null;
	  
	  public NodeIterator(NodeList nl, Class<T> ofc, boolean validate){
		  nodeList_ 	= nl;
		  clazz_ = ofc;
		  if (validate) {
		  	for (int i = 0; i < nodeList_.getLength(); i++)
		  		if (!clazz_.isInstance(nodeList_.item(i)))
	  				throw new IllegalArgumentException("NodeList contains Nodes that are not of type "+ ofc.getName());
		  }
	  }
	  
	public boolean hasNext() {
		for (int i = index_ + 1; i < nodeList_.getLength(); i++)
			if (clazz_.isInstance(nodeList_.item(i)))
				return true;
		return false;
	}

	public T next() {
		//Skip nodes that are not of the requested type
		Node n = null;
		while (hasNext()) {
			index_++;
			n = nodeList_.item(index_);
			if (clazz_.isInstance(n))
				return clazz_.cast(nodeList_.item(index_));
		}
		return null;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
		  
  }
 
  
  

}
