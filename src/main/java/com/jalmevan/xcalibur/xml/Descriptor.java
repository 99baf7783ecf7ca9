/*
 * Represents one element of a parsed XML tree and turns its attributes, arguments and child nodes
 * into a Java object through reflection. getObject gathers the attribute names and calls invoke,
 * which builds every argument descriptor and appends the complete flag. findMethod then picks the
 * best-fitting public buildObject overload on the runtime subclass and adapts the values to its
 * parameters. Attribute reads made while building remove names from unusedAttribNames_, so any
 * name still left afterwards is reported. The typed getters parse attribute strings, and the
 * tree-walking lookups search this node's ancestors.
 */
package com.jalmevan.xcalibur.xml;

import com.jalmevan.xcalibur.base.NamedResource;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Descriptor implements Node, Serializable
{
   protected String id_ = null;
   /**
    * Keeps the tag name so toString can write the same opening and closing tag.
    */
   protected String name_ = null; // name as first occurence in xml, used when writing

   /**
    * Must be non-null when constructed, because the constructor reads "class" from it without a
    * null check.
    */
   protected Attributes attribs_ = null;
   /**
    * Names not yet read during the current build; getObject refills it and every getAttribute
    * overload removes the name it is asked for.
    */
   private HashSet unusedAttribNames_ = new HashSet();
   
   /**
    * Ordered argument descriptors; each one is built and passed, in order, ahead of the trailing
    * complete flag when the build method is called.
    */
   protected Args args_ = null;
   /**
    * Child nodes in document order, as read by toString, getChildNodes and buildNodes.
    */
   protected Vector nodes_ = null;
   
   protected Node parent_ = null;
   protected Document doc_ = null;
      
   /**
    * Loaded from the "class" attribute; when present it wins over object_'s class in getType, and
    * built or assigned objects are checked against it.
    */
   protected Class clazz_ = null;
   
   /**
    * Transient, so it is not kept when a descriptor is serialized; only setObject assigns it.
    */
   protected transient Object object_ = null;
   
   public Descriptor(String name, Attributes attribs, Node parent, Document doc)
   {
      name_ = name; // save for writing out the descriptor
      parent_ = parent;
      attribs_ = attribs;
      doc_ = doc;

     // try to get class
      String clName = attribs_.get("class");
      if(clName != null)
      {
         // Any failure to load the named class is swallowed and leaves clazz_ null, so getType
         // falls back to the class of an assigned object.
         try
         {
            clazz_ = Class.forName(clName);
         }
         catch(Throwable t)
         {
         }
      }
      
      // vector for child-nodes
      nodes_ = new Vector();
   }

   /**
    * Writes an XML-like form: when there are no args and no children the tag is closed with "/>",
    * otherwise args come first, then each child on its own line, then the closing tag.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("<" + name_); 
      sb.append(attribs_);
      if(args_ != null || (nodes_ != null && nodes_.size() >= 1))
      {
         sb.append(">\n");
         if(args_ != null) sb.append(args_.toString() + "\n");
         
         if(nodes_ != null && nodes_.size() > 0)
         {
            for(int i = 0; i < nodes_.size(); i++)
            {
               sb.append(((Node)nodes_.elementAt(i)).toString());
               sb.append("\n");
            }
         }
 
         sb.append("</" + name_ + ">");
      }
      else
      {
         sb.append("/>");
      }
      return sb.toString();
   }
   
   public String href2fileName(String inRef)
   {
      return getDocument().href2fileName(inRef);
   }
   
   public String getName()
   {
      return name_;
   }
   
   public Node getParentNode()
   {
      return parent_;
   }
   
   public Document getDocument()
   {
      return doc_;
   }
   
   public NodeList getChildNodes()
   {
      return new NodeList(nodes_);
   }
   
   /**
    * returns an iterator over node list
    */
   public <T extends Node> Iterator<T> getChildNodeIterator(Class<T> forcedClass, boolean complete)
   {
      return new NodeList(nodes_).iterator(forcedClass, complete);
   }   
   
   /**
    * Children are kept in insertion order, and the same node can be appended more than once.
    */
   public Node appendChild(Node node)
   {
      nodes_.addElement(node);
      return node;
   }
   
   public Node removeChild(Node node)
   {
      // removeElement drops only the first element equal to node; the node is returned whether or
      // not it was present.
      nodes_.removeElement(node);
      return node;
   }
   
   public void set(String name, Object value)
   {
      // Stores the value's string form; a null value throws NullPointerException at toString.
      setAttribute(name, value.toString());
   }
   
   public boolean hasObject()
   {
      return object_ != null;
   }
   
   /**
    * A null object is always accepted, which lets removeAllObjects clear it. When clazz_ is null
    * but an object is already held, getType returns that object's class, so a replacement must be
    * an instance of the previous object's class.
    */
   public void setObject(Object obj) throws Throwable
   {
      if(obj != null && getType() != null && !getType().isInstance(obj))
         throw new ClassCastException(getClass().getName() + ":: setObject Object is of type '" + obj.getClass().getName() + "' expected '" + getType().getName() + "'");
      
      object_ = obj;
   }
   
   public Class getType()
   {
      // get the Class of object
      if(clazz_ != null) return clazz_;
      else if(object_ != null) return object_.getClass();
      return null;
   }
   
   /**
    * Returns an already assigned object as is. Otherwise it builds a fresh one through buildObject
    * and returns it without storing it in object_, so each call on an unassigned descriptor builds
    * again.
    */
   public Object getObject(boolean complete) throws Throwable
   {
      // object in memory? otherwise build it via buildObject
      Object tmp = null;
      if(hasObject())
      {
         tmp = object_;
      }
      else
      {
         // fill unusedAttribNames_ with all attribute names
         unusedAttribNames_ = new HashSet();
	      if(attribs_!=null) {
		      for (Enumeration en=attribs_.propertyNames();en.hasMoreElements();) {
	 		      unusedAttribNames_.add(en.nextElement());
		      }
		      // no warnings on those
		      unusedAttribNames_.remove("class");
		      unusedAttribNames_.remove("id");
		      unusedAttribNames_.remove("name");
	      }
	     	// A null result returns at once, which skips the resourceName handling, the
	     	// unused-attribute report and the type check.
	     	tmp = invoke("buildObject", complete);  
	     	if (tmp == null) {
	     		return null;
	     	} else {
	     		// Reading resourceName through getAttribute also removes it from the unused set
	     		// before the report below.
	     		String resName = getAttribute("resourceName");
	     		if (resName != null) {
	     			if (tmp instanceof NamedResource) {
	     				((NamedResource)tmp).setResourceName(resName);
	     			} else {
	     				throw new Exception("Unexpected attribute resourceName="+resName+" (is not of type NamedResource)");
	     			}
	     		}
	     		if (unusedAttribNames_.size() > 0) {
	     			System.out.println("unused attributes in object name="+this.name_+" : " + unusedAttribNames_.toString());
	     		}
	     		// With clazz_ set, the built object must be an instance of it; with no class
	     		// attribute, getType is taken from the object itself and the check passes.
	     		if(getType() != null && !getType().isInstance(tmp))
	        		throw new ClassCastException(getClass().getName() + ":: getObject build " + tmp.getClass().getName());
	     	}
      }
      return tmp;
      
   }

   /**
    * returns the object referenced by "idref" or null if there is no "idref" attribute
    */
   public Object resolveRef(Class refClazz, boolean complete) throws Throwable
   {
      String hrefName = getAttribute("idref");

      if (hrefName != null)
      {
         if( doc_.hasName(hrefName) )
         {
            Descriptor rfn = doc_.forName(hrefName);
             // check whether referenced class and resource class are compatible
            Class clazz = rfn.getType();
            Object cloned = rfn.getObject(complete);
            
            if(clazz != null ? !refClazz.isAssignableFrom(clazz) : (cloned != null && refClazz != null && !refClazz.isInstance(cloned)))
               throw new InstantiationException("ClassCastException for reference '" + hrefName + "'.");

            return cloned;
         }
         else
         { 
            throw new InstantiationException("No node with reference id:" + hrefName + " defined in document");
         }
      }

      return null;
   }
   
   /**
    * Builds the reflective call. Each argument's type is the runtime class of its built object, or
    * the argument's declared type when it built null. Example: args building a String and an
    * Integer give types {String, Integer, boolean} and values {s, i, Boolean(complete)}.
    */
   protected Object invoke(String name, boolean complete) throws Throwable
   {
      Object obj = null;
         Object[] topParams = null;
         Class clazz = getClass();
         int numParams = args_ != null ? args_.getSize() : 0;
         int i = 0;
         Class[] paramTypes = new Class[numParams+1]; // + complete
         topParams = new Object[numParams+1]; // + complete
         
         for(i = 0; i < numParams; i++)
         {
            Descriptor arg = args_.getArg(i);
           
            // if invoking buildObject, build objects
            topParams[i] = arg.getObject(complete);
            paramTypes[i] = topParams[i]!=null ? topParams[i].getClass() : arg.getType();
         }
         // After the loop i equals numParams, so the complete flag always takes the last slot,
         // typed as primitive boolean so it matches a boolean parameter exactly.
         paramTypes[i] = Boolean.TYPE;
         topParams[i] = new Boolean(complete);
         
         // A plain Descriptor has no build method to call, so only subclasses can build; the
         // arguments above have already been built by this point.
         if(clazz == Descriptor.class) 
            throw new Exception("class '" + getName() + "' does not have a valid Descriptor.");
 
         MethodParamTuple match = findMethod(clazz, name, paramTypes, topParams);
         try
         {
            // The call runs on this descriptor, so the chosen method is an instance method of the
            // subclass and receives the adapted parameter array.
            obj = match.method.invoke(this, match.params);
         }
         catch(InvocationTargetException e) // rethrow cause 
         {
            System.err.println("\n\nInvocationTargetException occured on \n" + this.toString() +
                               "\nwhen calling " + getClass().getName() +
                               "." + match.method.getName() + 
                               "(\n" + valueTuple2string(match.params) + ")\n");
            e.printStackTrace();
            // Unwraps the reflective wrapper, so callers see the exception thrown by the build
            // method itself.
            throw e.getCause();
         }
         catch(Exception ex)
         {
            System.err.println("\n\nexception occured on \n" + this.toString() +
                               "\nwhen calling " + getClass().getName() +
                               "." + match.method.getName() + 
                               "(\n" + valueTuple2string(match.params) + ")\n");
            throw ex;
         }        
      
      return obj;
   }   
   
   /**
    * Default handlers used by buildNode; text yields nothing, a property yields its own built
    * object, and a nested descriptor yields its built object.
    */
   public Object buildText(Text ptxt, Object object, boolean complete) throws Throwable
   {
      return null;
   }
   
   public Object buildProperty(Property prop, Object object, boolean complete) throws Throwable
   {
      return prop.getObject(complete);
   }   


   
   public Object buildDescriptor(Descriptor desc, Object object, boolean complete) throws Throwable
   {
      Object obj = desc.getObject(complete);
      
      // With complete set, the built child is taken out of nodes_, so a later toString or
      // buildNodes no longer includes it.
      if(complete) removeChild(desc); // remove it
      
      return obj;
   }

   
   /**
    * Dispatches on node kind; any node that is neither Text nor Property is cast to Descriptor and
    * throws ClassCastException if it is something else.
    */
   public final Object buildNode(Node node, Object obj, boolean complete) throws Throwable
   {
      if(node instanceof Text)
         return buildText((Text)node, obj, complete);
      if(node instanceof Property)
         return buildProperty((Property)node, obj, complete);

      return buildDescriptor((Descriptor)node, obj, complete);
   }   

   public void buildNodes(Object obj, boolean complete) throws Throwable
   {
      // The count is read once before the loop, and each handler's return value is discarded; obj
      // is passed unchanged to every child.
      NodeList nl = getChildNodes();
      int length = nl.getLength();
      
      for(int i = 0; i < length ; i++)
      {
         buildNode(nl.item(i), obj, complete);
      }
   }
   

   // currently we use a double tuple (that's not nice)
   private final MethodParamTuple findMethod(Class clazz, String name, Class[] paramTypes, Object[] params)
   throws NoSuchMethodException, SecurityException
   {
      Method methods[] = clazz.getMethods();
      int len = methods.length;
      int paramsLen = paramTypes.length;
      Vector matches = new Vector();
      boolean methodExists = false;
      
      
      int matchDistance = Integer.MAX_VALUE; // distance of search tuple to that of match
      
      for(int i=0;i<len;i++)
      {
         if(methods[i].getName().equals(name))
         {
            methodExists = true;
            Class methodParamTypes[] = methods[i].getParameterTypes();

            // reject methods which take "less" parameters (umpf)   
            if(methodParamTypes.length < paramsLen) continue;

            // compare each parameter
            int m=0,p=0;
            // Greedy walk: a supplied value is consumed only when the current method parameter
            // accepts it, otherwise that parameter is skipped. Example: method (String, int,
            // Integer, boolean) against supplied (String, Integer, boolean) skips int, matches the
            // rest and ends with p=4 and m=3.
            for(;p<methodParamTypes.length && m<paramsLen;)
            {
               if(isAssignableFrom_(methodParamTypes[p], paramTypes[m], params[m]))
               {
                  p++;m++;
               }
               else
               {
                  p++;
               }
            }
            
            // Both ends must be reached together, so the last supplied value, the complete flag,
            // has to land on the last method parameter.
            if(p == methodParamTypes.length && m == paramsLen)
            {
               // compute method param distance to search tuple
               int distance = methodParamTypes.length - paramsLen;
               
               if(distance <= matchDistance) // get the one next closest (or less preferrably all equally)  
               {
                  if(distance < matchDistance) // get absolutely closer one
                  {
                     matchDistance = distance;
                     matches.clear(); // forget less distant matches
                  }
                  
                  matches.add(methods[i]);
               }
            }
            
         }
      }
      
      if(!methodExists)
      {
         System.err.println("\nerror: " + clazz.getName() + " has no method called " + name + ".");
         throw new NoSuchMethodException();
      }
      else
      {
         if(matches.isEmpty())
         {
            System.err.println("\nerror: cannot coerce given parameter tuple(\n" + typeTuple2string(paramTypes) + ")\n" +
                               "for a call to one of method " + clazz.getName() + "." + name +
                               "'s overloads, which are:");
            for(int i=0;i<len;i++)
            {
               if(methods[i].getName().equals(name))
               {
                  Class params2[] = methods[i].getParameterTypes();
                  System.err.println(" " + name + "(\n" + typeTuple2string(params2) + ")");
               }
            }
            throw new NoSuchMethodException();
         }
         // Two overloads at the same smallest distance are treated as an error, not resolved by
         // picking one.
         if(matches.size() > 1) // ambiguous
         {
            System.err.println("\nerror: ambiguous type coercion for calling "+ clazz.getName() + "." + name);
            System.err.println("(\n" + typeTuple2string(paramTypes) + ")\n");
            System.err.println("These are the matches:");
            for(int i=0;i<matches.size();i++)
            {
               System.err.println("  " + name + "(\n" + typeTuple2string(((Method)matches.elementAt(i)).getParameterTypes()) + ")\n");
            }
            throw new NoSuchMethodException();
         }
         else // return match
         {
            Method matchMethod = (Method)matches.elementAt(0);

            // coerce arguments/params            
            if(matchDistance > 0)
            {

               // allocate a new target tuple with the length of parameters on the matching method
               Class methodParams[] = matchMethod.getParameterTypes();
               int   newLen = methodParams.length;
               Object newTuple[] = new Object[newLen];
               
               // make an attempt at fixing up the parameter nodes;
               // the user must check the method's other parameters for coercion!
               for(int p=0,m=0;p<newLen;)
               {
                  // Repeats the same greedy walk as the scan, so supplied values land where they
                  // matched and every skipped parameter gets null. The example above yields {s,
                  // null, i, true}.
                  if(isAssignableFrom_(methodParams[p], paramTypes[m], params[m]))
                  {
                     newTuple[p] = coerceTo_(methodParams[p], paramTypes[m], params[m]);
                     p++;m++;
                  }
                  else
                  {
                     newTuple[p++] = null;
                  }
               }
               return new MethodParamTuple(matchMethod, newTuple);
            }
            else //matchDistance == 0
            {
               Class methodParams[] = matchMethod.getParameterTypes();
               // With distance zero the method has exactly as many parameters as supplied values,
               // so the original array is adapted in place and passed on.
               for(int p=0;p!=params.length;p++)
                  params[p] = coerceTo_(methodParams[p], paramTypes[p], params[p]);   
               return new MethodParamTuple(matchMethod,params);
            }
         }
         
      }
   }
   
   /**
    * Lists one type per line for error messages.
    */
   private static String typeTuple2string(Class[] types)
   {
      StringBuffer sb = new StringBuffer();
      
      for(int i=0;i<types.length;i++)
      {
         Class clazz = types[i];
         sb.append("  ");
         sb.append(getDemangledClassName(clazz));
         if(i<types.length) sb.append(" ,");
         sb.append("\n");
      }
      return sb.toString();
   }
   
   private static String valueTuple2string(Object[] objs)
   {
      StringBuffer sb = new StringBuffer();
      
      for(int i=0;i<objs.length;i++)
      {
         sb.append("  ");
         sb.append(objs[i] == null ? "null" : getDemangledClassName(objs[i].getClass()));
         if(i<objs.length) sb.append(" ,");
         sb.append("\n");
      }
      return sb.toString();
   }
   
   /**
    * Shows a one-level array by its component name, so String[] prints as java.lang.String[]
    * instead of the JVM form.
    */
   private static String getDemangledClassName(Class clazz)
   {
      if(!clazz.isArray()) return clazz.getName();
      else
      {
         return clazz.getComponentType().getName() + "[]";
      }
   }
   
   
   /**
    * Searches ancestors only, starting at the parent and skipping this node. It returns the
    * nearest Descriptor whose type, from the class attribute or from an assigned object, is
    * assignable to clazz, and throws if no such ancestor exists.
    */
   public Descriptor getDescriptor(Class clazz) throws Throwable
   {
      Node node = getParentNode();
      while(node != null)
      {
         if(node instanceof Descriptor)
         {
            Class clazz2 = ((Descriptor)node).getType();
            if(clazz2 != null && clazz.isAssignableFrom(clazz2) )
            {
               return (Descriptor)node;
            }
                       
         }
         
         node = node.getParentNode();
      }

      throw new InstantiationException("No Descriptor of type '" + clazz.getName() + "' found."); 
   }
   
   /**
    * Unlike getDescriptor, the search starts at this node. The nearest matching descriptor decides
    * the result: if it builds null, an exception is thrown rather than searching further up.
    */
   public Object getObject(Class clazz, boolean complete) throws Throwable
   {
      Node node = this;
      while(node != null)
      {
         if(node instanceof Descriptor)
         {
            Class clazz2 = ((Descriptor)node).getType();
            if(clazz2 != null && clazz.isAssignableFrom(clazz2) )
            {
               Object obj = ((Descriptor)node).getObject(complete);
               if(obj == null)
                  throw new InstantiationException("No value of type '" + clazz.getName() + "' found."); 
            
               return obj;
            }
         }
         
         node = node.getParentNode();
      }

      throw new InstantiationException("No Descriptor of type '" + clazz.getName() + "' found."); 
   }   
   
   /** 
    * Recursively sets the objects of this descriptor tree to null.
    */
   void removeAllObjects() throws Throwable
   {
      NodeList nl = getChildNodes();
      for(int i = 0, len = nl.getLength(); i < len; i++)
         if(nl.item(i) instanceof Descriptor)
            ((Descriptor)nl.item(i)).removeAllObjects();
      // The args are held in args_, not as child nodes.
      if(args_ != null)
         args_.removeAllObjects();
      
      // Safe to call whatever the type, because setObject skips its type check for null.
      setObject(null);
   } 
   
   /** sets attribute's value */
   public void setAttribute(String name, String value)
   {
      attribs_.put(name, value);
   }
   
   /** gets an attributes value and throws an exception if required and not set */
   public String getAttribute(String name, boolean require) throws NoSuchElementException
   {
      String att = getAttribute(name);
      if(att == null && require)
         throw new NoSuchElementException(getClass().getName() + ":: Attribute '" + name + "' missing.");
   
      return att;

   }
   
   /** returns an attribute's value */
   public String getAttribute(String name)
   {
      // Every read marks the name as used, even when the attribute is absent, so asking for an
      // optional attribute also suppresses its warning.
      unusedAttribNames_.remove(name);
      return attribs_.getProperty(name);
   }
   
   /** returns an attribute's String value or a default if attribute is not set */
   public String getAttribute(String name, String defaultValue)
   {
      unusedAttribNames_.remove(name);
      String str = attribs_.getProperty(name);
      return str != null ? str : defaultValue;
   }
   
   /** returns a string array representation of an attribute */
   public String[] getStringArrayAttribute(String name) throws NoSuchElementException, NumberFormatException
   {
      return getStringArrayAttribute(name, false);
   }   

   /**
    * Splits on spaces, tabs, newlines and commas and drops empty tokens; "a, b,,c" gives
    * {"a","b","c"}, and a value made only of separators gives an empty array.
    */
   public String[] getStringArrayAttribute(String name, boolean require) throws NoSuchElementException, NumberFormatException
   {
      String str = getAttribute(name);
      if(str == null && require) 
         throw new NoSuchElementException(getClass().getName() + ":: Attribute '" + name + "' missing.");

      if(str == null) return null;
      
      StringTokenizer st = new StringTokenizer(str, " \t\n,");
      
      int tokenCnt = st.countTokens();
      int k = 0;
      String[] strings = new String[tokenCnt];
      while(st.hasMoreTokens())
      { 
         strings[k] = st.nextToken(); 
         k++;
      }
      
      return strings;
   }   
   
   /** returns a boolean attribute's value */
   public boolean getBooleanAttribute(String name,boolean dflt)
   {
      String bAtt = getAttribute(name);
      if(bAtt == null) return dflt;
      // Only the first character matters: "true", "T" and "10" give true, while "yes", "0" and an
      // empty value give false.
      if(!bAtt.startsWith("t") && !bAtt.startsWith("T") && !bAtt.startsWith("1"))
         return false;
      else
         return true;
   }

  /** returns an attribute's float value or a default if attribute is not set */
   public float getFloatAttribute(String floatAttr,float dflt) throws NumberFormatException
   {
      String bAtt = getAttribute(floatAttr);
      if(bAtt == null) return dflt;

	   // Parse errors surface as NumberFormatException from Float.valueOf rather than falling back
	   // to the default.
	   return Float.valueOf(bAtt).floatValue();
   }   

  /** returns an attribute's float value */
   public float getFloatAttribute(String floatAttr) throws NumberFormatException, NoSuchElementException
   {
      String bAtt = getAttribute(floatAttr);
      if(bAtt == null) 
         throw new NoSuchElementException(getClass().getName() + ":: Attribute '" + floatAttr + "' missing.");

	   return Float.valueOf(bAtt).floatValue();
   }   
   
   /** returns a float array representation of an attribute */
   public float[] getFloatArrayAttribute(String attName) throws NoSuchElementException, NumberFormatException
   {
      return getFloatArrayAttribute(attName, false);
   }   
   
   public float[] getFloatArrayAttribute(String attName, boolean require) throws NoSuchElementException, NumberFormatException
   {
      String str = getAttribute(attName);
      if(str == null && require) 
         throw new NoSuchElementException(getClass().getName() + ":: Attribute '" + attName + "' missing.");

      if(str == null) return null;
      
      // Uses the same separators as the string array form; a single bad token throws
      // NumberFormatException and no partial array is returned.
      StringTokenizer st = new StringTokenizer(str, " \t\n,");
      
      int tokenCnt = st.countTokens();
      int k = 0;
      float[] floats = new float[tokenCnt];
      while(st.hasMoreTokens())
      { 
         floats[k] = Float.valueOf(st.nextToken()).floatValue(); 
         k++;
      }
      
      return floats;
   }   
  
  
  /** returns an attribute's double value or a default if attribute is not set */
   public double getDoubleAttribute(String floatAttr,double dflt) throws NumberFormatException
   {
      String bAtt = getAttribute(floatAttr);
      if(bAtt == null) return dflt;

	   return Double.valueOf(bAtt).doubleValue();
   }     
   
   /** returns an attribute's integer value or a default if attribute is not set */
   public int getIntAttribute(String intAttr, int dflt) throws NumberFormatException
   {
      String bAtt = getAttribute(intAttr);
      if(bAtt == null) return dflt;

	   return Integer.valueOf(bAtt).intValue();
   }
   
   /** returns an attribute's integer value */
   public int getIntAttribute(String intAttr) throws NumberFormatException
   {
      String bAtt = getAttribute(intAttr);
      if(bAtt == null) 
         throw new NoSuchElementException(getClass().getName() + ":: Attribute '" + intAttr + "' missing.");

	   return Integer.valueOf(bAtt).intValue();
   }
   
   /**
    * Unlike the float and string array forms, semicolons also separate values, so "1;2, 3" gives
    * {1,2,3}; there is no required variant, and an absent attribute gives null.
    */
   public int[] getIntArrayAttribute(String attName)
   {

      String attValue = getAttribute(attName);
      if(attValue == null)
         return null;
	 
      StringTokenizer st = new StringTokenizer(attValue, " \t\n,;");
      int[] ints = new int[st.countTokens()];
      int i = 0;
      			
      while(st.hasMoreTokens())
      {
         ints[i++] = Integer.parseInt(st.nextToken());
      }
      
      return ints;
   }
   
      /** returns an attribute's long value or a default if attribute is not set */
   public long getLongAttribute(String intAttr, long dflt) throws NumberFormatException
   {
      String bAtt = getAttribute(intAttr);
      if(bAtt == null) return dflt;

	   return Long.valueOf(bAtt).longValue();
   }
   
   /** returns an attribute's long value */
   public long getLongAttribute(String intAttr) throws NumberFormatException
   {
      String bAtt = getAttribute(intAttr);
      if(bAtt == null) 
         throw new NoSuchElementException(getClass().getName() + ":: Attribute '" + intAttr + "' missing.");

	   return Long.valueOf(bAtt).longValue();
   }

   /**
    * Same separators as getIntArrayAttribute, parsed with Long.parseLong.
    */
   public long[] getLongArrayAttribute(String attName)
   {
      String attValue = getAttribute(attName);
      if(attValue == null)
         return null;
	 
      StringTokenizer st = new StringTokenizer(attValue, " \t\n,;");
      long[] longs = new long[st.countTokens()];
      int i = 0;
      			
      while(st.hasMoreTokens())
      {
         longs[i++] = Long.parseLong(st.nextToken());
      }
      
      return longs;
   }

    
  public void setArgs(Args args)
   {
      args_ = args;
   }
   
   public Descriptor[] getArgs()
   {
      return args_ == null ? null : args_.getArgs();
   }   

   /**
    * Needs args set beforehand; with args_ null this, getArgObject and addArgument throw
    * NullPointerException.
    */
   public void setArgObject(int i, Object obj) throws Throwable
   {
      args_.setArgObject(i, obj);
   }

   public Object getArgObject(int i) throws Throwable
   {
      return args_.getArgObject(i);
   }

   
   public void addArgument(Descriptor arg)
   {
      args_.appendChild(arg);
   }
   
   
   /**
    * A non-array source follows Class.isAssignableFrom, so a primitive matches only the same
    * primitive. A primitive array must match exactly. An object-array source matches only an array
    * target whose component type accepts every non-null element, so an Object[] holding Strings
    * fits String[], but no array fits a plain Object parameter.
    */
   private static boolean isAssignableFrom_(Class target, Class source, Object obj)
   {
      if(!source.isArray()) 
         return target.isAssignableFrom(source);
      if(source.getComponentType().isPrimitive())
         return target == source;
      if(target.isArray())
      {
         Class componentType = target.getComponentType();
         Object array[] = (Object[])obj;
         for(int i=0;i!=array.length;i++)
         {
            if(array[i] != null && !componentType.isAssignableFrom(array[i].getClass()))
               return false;
         }
         
         return true;
      }
      
      return false;
   }
   
   private static Object coerceTo_(Class clazz, Class srcClass, Object obj)
   {
      // Primitive arrays are passed unchanged; object arrays are copied into a new array of the
      // target component type so the reflective call accepts them, turning an Object[] of Strings
      // into a String[].
      if(clazz.isArray()) 
      {
         if(clazz.getComponentType().isPrimitive()) return obj;
         // copy into a new array of the target component type
         Object array[] = (Object[])obj;
         Object typedArray[] = (Object[])java.lang.reflect.Array.newInstance(clazz.getComponentType(), array.length);
         for(int i=0;i!=typedArray.length;i++)
            java.lang.reflect.Array.set(typedArray, i, array[i]);
            
         return typedArray;
      }
      
      return obj;
   }      
}
