/*
 * Wraps a property whose value is a VectorFloat, with its data held in native code behind a
 * handle. The Descriptor reads a name and a float array from the element's required attributes and
 * wraps the array in a VectorFloat. It then creates the property, registers it under its id when
 * asked, and builds its child nodes.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class PropertyVectorFloat extends Property
{

  private static native long PropertyVectorFloat_(java.lang.String name, VectorFloat value);

  public PropertyVectorFloat(java.lang.String name, VectorFloat value)
  {
    super(PropertyVectorFloat_(name, value));
  }

  protected PropertyVectorFloat(long handle)
  {
    super(handle);
  }

  public native VectorFloat getValue();



public static class Descriptor extends Property.Descriptor 
{
  public Descriptor(java.lang.String tag, Attributes atts, Node parent, Document doc) 
  {
    super(tag, atts, parent, doc);
  }



  public Class getType() 
  {
    return PropertyVectorFloat.class;
  }



  public Object buildObject(boolean registerid) throws Throwable 
  {
      String name = getAttribute("name", true);
      float[] value = getFloatArrayAttribute("value", true);
   
      // The attribute arrives as a raw float[], but the native factory takes a VectorFloat, so the
      // array is wrapped first.
      VectorFloat valueVF = new VectorFloat(value);
      PropertyVectorFloat prop_obj = new PropertyVectorFloat(name,valueVF);

    if (registerid) setObject(prop_obj);
    buildNodes(prop_obj, registerid);
    return(prop_obj);
  }
} // public static class Descriptor
} // PropertyVectorFloat.java
