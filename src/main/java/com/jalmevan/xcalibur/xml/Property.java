package com.jalmevan.xcalibur.xml;

import java.lang.reflect.Method;

/**
 * Descriptor that obtains a named property from a referenced object
 * through its getter method.
 */
public class Property extends Descriptor 
{

  /**
   * Construct a Property instance 
   */
  public Property(String name, Attributes attrs, Node parent, Document doc) 
  throws Throwable
  {
    super(name, attrs, parent, doc);
    
    //Obtain the class Id
    String classId = attrs.get("class");
    if(classId == null)
    	classId = "java.lang.Object";
    clazz_ = Class.forName(classId);
  }
  
  /**
   * Obtain the value of this property as a native object
   * @param name the property name to obtain
   * @param obj the object
   * @return the property as an Object
   */
  public Object getProperty(String name, Object obj) 
  	throws Throwable
  {
    if (obj == null)
      throw new NullPointerException("Property \'" +getName() + "\'::getProperty()");
    Class clazz = obj.getClass();
    
    Method[] methods = clazz.getMethods();
    
    int count = methods.length;
    
    String methodName = name.toUpperCase();
    //Step through until we find our property
    for(int index = 0; index < count; index += 1) 
    {
      Method method = methods[index];
      if(method.getName().toUpperCase().equals("GET" + methodName) &&
	method.getParameterTypes().length == 0)
	return(method.invoke(obj, new Object[0]));
    }
    throw new NoSuchMethodException(clazz.getName() + ".get"  + methodName + "()");
  }
  
  /**
   * Obtain the Object instance of this group
   * @param validate verify the data
   * @return the native object
   */
  public Object buildObject(boolean validate) throws Throwable 
  {
    String refId =  getAttribute("idref", true);
    String name = getAttribute("name",true);
    Descriptor ref = doc_.forName(refId);
    ref.getType();
    Object obj = getProperty(name,ref.getObject(validate));
    Class clazz = obj.getClass();
    if(!getType().isAssignableFrom(clazz)) 
      throw new InstantiationException("ClassCastException for reference '" + refId + "'.");
    return(obj);
  }
}
