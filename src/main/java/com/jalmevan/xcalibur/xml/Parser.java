package com.jalmevan.xcalibur.xml;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Parser 
{
  protected Document doc_ = null;
  protected SAXParser parser_ = null;
  
  
  /**
   * Construct a Parser instance 
   * @param doc the associated document
   */
  public Parser(Document doc) 
    throws IllegalAccessException, ClassNotFoundException, InstantiationException 
  {
    //Hold the reference to the document
    doc_ = doc;
    
    //Create the parser factory
    SAXParserFactory factory = SAXParserFactory.newInstance();
    
    //Set the parser to be non-aware of namespace
    factory.setNamespaceAware(false);
    
    //Set the parser to be validating
    factory.setValidating(true);
    
    try 
    {
      //Obtain an instance of a parser
      parser_ = factory.newSAXParser();
    }
    catch(SAXException e) 
    {
      throw new RuntimeException(e.getMessage());
    }
    catch(ParserConfigurationException e) 
    {
      throw new java.lang.InstantiationException("No SAX validating parser found");
    }
  }
  
  public void setEntityBase(String base) {
    doc_.setEntityBase(base);
  }
  
  public String getEntityBase() {
    return doc_.getEntityBase();
  }
  
  /**
   * Parse the XML document located by the URI
   * @param uri the URI of the XML document
   */
  public void parse(String uri) 
    throws java.io.IOException, SAXException 
  { parser_.parse(uri, doc_); }

  /**
   * Parse the XML document read from a reader
   * @param reader the reader of the XML document
   */
  public void parse(Reader reader) 
    throws java.io.IOException, SAXException 
  { parser_.parse(new InputSource(reader), doc_); }
}
