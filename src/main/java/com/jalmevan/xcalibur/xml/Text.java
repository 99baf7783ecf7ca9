package com.jalmevan.xcalibur.xml;

import java.io.Serializable;
import java.util.StringTokenizer;

public class Text implements Node, Serializable 
{
  protected StringBuffer text_ = new StringBuffer();
  protected Document doc_ = null;
  protected Node parent_ = null;
  
  
  /**
   * Construct a Text instance
   * @param text the associated text
   * @param parent the parent node
   * @param doc the associated Document
   */
  public Text(String text, Node parent, Document doc) 
  {
    text_.append(text);
    parent_ = parent;
    doc_ = doc;
  }
  
  /**
   * Construct an empty Text instance
   * @param parent the parent node
   * @param doc the associated Document
   */
  public Text(Node parent, Document doc) 
  {
    parent_ = parent;
    doc_ = doc;
  }
  
  /**
   * Creates a string that reflects the Node hierarchy
   * @return the string that represents this node including children
   */
  public String toString() 
  {
    //If the text is not blank
    if(text_.toString().trim().length() > 0) 
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append("<![CDATA[");
      buffer.append(text_.toString());
      buffer.append("]]>");
      return(buffer.toString());
    }
    else
      return(text_.toString());
  }
  
  /**
   * Obtain the text of this Text Node
   * @return the text string
   */
  public String getText() 
  { return(text_.toString()); }
  
  /**
   * Obtain a StringTokenizer for the text of this Text Node
   * @param delimiters string containing wanted delimiters
   */
  public StringTokenizer getTokenizer(String delimiters) 
  { return(new StringTokenizer(text_.toString(), delimiters)); }
  
  /**
   * Append text to this Text Node
   * @param text the text string
   */
  void appendText(String text) 
  { text_.append(text); }
  
  /**
   * Appending a child to text is a NOP as a Text Node
   * @param child the child node
   */
  public Node appendChild(Node child) 
  { return(null); }
  
  
  /**
   * Find the parent of this node
   * @return the parent node
   */
  public Node getParentNode() 
  { return(parent_); }
  
  /**
   * Find the Document of this Node
   * @return the Document
   */
  public Document getDocument() 
  { return(doc_); }
  
  /**
   * Find the children of this node
   * @return the children of this node
   */
  public NodeList getChildNodes() 
  { return(new NodeList()); }
  
  /**
   * Remove a child from this node
   * @return the child node
   */
  public Node removeChild(Node child) 
  { return(child); }
}
