/*
 * Wraps a string property, a name paired with a value, whose data lives in native code behind a
 * handle. The nested Descriptor reads the required name and value attributes from an XML element
 * and creates the property. It registers the object under its id only when registerid is set, and
 * then builds the element's child nodes against it.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class PropertyString extends Property
{

  private static native long PropertyString_(java.lang.String name, java.lang.String value);

  public PropertyString(java.lang.String name, java.lang.String value)
  {
    // The native factory runs first because the handle it returns is the argument passed up to
    // Property.
    super(PropertyString_(name, value));
  }

  protected PropertyString(long handle)
  {
    super(handle);
  }

  public native java.lang.String setValue(java.lang.String value);

  public native java.lang.String getValue();



public static class Descriptor extends Property.Descriptor 
{
  public Descriptor(java.lang.String tag, Attributes atts, Node parent, Document doc) 
  {
    super(tag, atts, parent, doc);
  }



  public Class getType() 
  {
    return PropertyString.class;
  }



  public Object buildObject(boolean registerid) throws Throwable 
  {
      String name = getAttribute("name", true);
      String value = getAttribute("value", true);
   
   
      PropertyString prop_obj = new PropertyString(name,value);

    if (registerid) setObject(prop_obj);
    buildNodes(prop_obj, registerid);
    return(prop_obj);
  }
} // public static class Descriptor
} // PropertyString.java
