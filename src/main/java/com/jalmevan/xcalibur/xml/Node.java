package com.jalmevan.xcalibur.xml;

public interface Node 
{
  /**
   * Yields a string that represents this node
   * @return the string that represents this node including children
   */
  public abstract String toString();
  
  /**
   * Find the parent of this node
   * @return the parent node
   */
  public abstract Node getParentNode();
  
  /**
   * Find the Document of this Node
   * @return the Document
   */
  public abstract Document getDocument();
  
  /**
   * Find the children of this node
   * @return the children of this node
   */
  public abstract NodeList getChildNodes();
  
  /**
   * Remove a child from this node
   * @return the child node
   */
  public abstract Node removeChild(Node child);
  

  /**
   * Append a child to this node
   * @param child the child node
   */
  public abstract Node appendChild(Node child);
}
