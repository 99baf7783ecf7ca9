package com.jalmevan.xcalibur.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class Document extends DefaultHandler implements Node, Serializable 
{
	
  protected static transient Hashtable<String, DescriptorInfo> descriptorTable_ = new Hashtable<String, DescriptorInfo> ();
 
  /** The base for resolving entities */
  private String entityBase_ = "";
  
  protected Vector<Node> nodes_ = null;
  protected Hashtable<String, Descriptor> table_ = null;
  protected transient Vector<Node> stack_ = null;
  protected transient StringBuffer buffer_ = null;
  protected transient boolean trim_ = false;
  private String hrefRootDirectory_;
  
  /** Placeholder in system ids that is replaced by the entity base */
  private static final String ENTITY_BASE = "$(DTD_BASE)";
  
  /**
   * Constructor for a Document instance
   */
  private Document(Vector<Node> nodes, Hashtable<String,Descriptor> table) 
  {
    super();
    //Store passed data
    nodes_ = nodes;
    table_ = table;    
    
    //Initialize
    stack_ = new Vector<Node>();
    stack_.addElement(this);
  }
	
  /**
   * Constructor for a Document instance
   */
  public Document(String hrefRootDirectory) 
  {
    super();
    
    //Initialize
    nodes_ =new Vector<Node>();
    stack_ =new Vector<Node>();
    table_ = new Hashtable<String, Descriptor>();
    
    //Store the Document on the stack
    stack_.addElement(this);
    
    //Store the root Directory to attempt to resolve hrefs outside application context
    hrefRootDirectory_ = hrefRootDirectory;
  }

  public Document() 
  {
    super();
    
    //Initialize
    nodes_ =new Vector<Node>();
    stack_ =new Vector<Node>();
    table_ = new Hashtable<String, Descriptor>();
    
    //Store the Document on the stack
    stack_.addElement(this);
    
    //No root Directory; hrefs are resolved against the current working directory
    hrefRootDirectory_ = null;
  }
  
  public void setEntityBase(String base) 
  { entityBase_ = (base == null) ? "" : base; }
  
  public String getEntityBase() 
  { return entityBase_; }
  
  /**
   * Translates an href into a file name, relative to the root directory if one is set
   * @param fileName the href
   * @return the file name
   */
  public String href2fileName(String fileName){
	  if(new File(fileName).isAbsolute())
		  //Do not translate the fileName; it is an absolute path 
		  return fileName;
	  if(hrefRootDirectory_ != null){
		  return new File(hrefRootDirectory_,fileName).getPath();
	  }
	  
	  //The directory is not explicitly defined; assume the default directory is the current working directory
	  return new File(fileName).getPath();
  }
  
  /**
   * This test to see if this wheel is implemented
   * @return "true" is this class is implemented
   */
  public static boolean isImplemented() 
  { return(true); }
  
  /**
   * Creates a string that reflects the Node hierarchy
   * @return the string that represents this node including children
   */
  public String toString() 
  {
    StringBuffer buffer = new StringBuffer();
    
    for(int index = 0; index < nodes_.size(); index +=1) 
    {
      buffer.append(nodes_.elementAt(index).toString());
      buffer.append("\n");
    }
    
    return(buffer.toString());
  }
  
  
  /**
   * Find the parent of this node
   * @return the parent node
   */
  public Node getParentNode() 
  { return(null); }
  
  /**
   * Find the Document of this Node
   * @return the Document
   */
  public Document getDocument() 
  { return(this); }
  
  /**
   * Find the children of this node
   * @return the children of this node
   */
  public NodeList getChildNodes() 
  { return(new NodeList(nodes_)); }
  
  /**
   * Remove a child from this node
   * @return the child node
   */
  public Node removeChild(Node child) 
  {
    nodes_.removeElement(child);
    return(child);
  }
  
  /**
   * Append a child to this node
   * @param child the child node
   */
  public Node appendChild(Node child) 
  {
    nodes_.addElement(child);
    return(child);
  }
  
  /**
   * Find the specified named Descriptor within 
   * this Document
   * @param name the Descriptor name
   * @return the named Descriptor
   */
  public Descriptor forName(String name) 
  { return(table_.get(name)); }
  
  /**
   * Identify whether this Document contains a Descriptor
   * of the specified name
   * @param name the Descriptor name
   */
  public boolean hasName(String name) 
  { 
    if(table_ == null)
      return(false);
    else
      return(table_.containsKey(name));
  }
  
  /**
   * Obtain all of the associated names in this directory
   * @return the associates names
   */
  public String[] names() 
  { return table_.keySet().toArray(new String[table_.size()]); }
  
  public void removeAllObjects() throws Throwable {
	  
	  NodeList nodes = getChildNodes();
	  
	  int childCount = nodes.getLength();
	  
	  for(int index = 0; index < childCount; index +=1){
	      if(nodes.item(index) instanceof Descriptor){
	    	  (( Descriptor )nodes.item(index)).removeAllObjects();
	      }
	  }
  }
  
  public InputSource resolveEntity(String publicId, String systemId) throws SAXException 
  {
    String DTD_BASE = "mmodal://";
    int index = -1;
    
    //Look for the special DTD_BASE file name. It is used when
    //XML files are loaded from within a jar
    if (systemId.startsWith(DTD_BASE)) {
      systemId = "/com/jalmevan/dtd/" +
        systemId.substring(DTD_BASE.length(), systemId.length());
      InputStream is = this.getClass().getResourceAsStream(systemId);
      if (is == null)
        throw new SAXException("could not locate " + systemId + " in classpath");
      else return(new InputSource(is));
    }
    
    //Find the ENTITY_BASE
    if ((index = systemId.indexOf(ENTITY_BASE)) > -1) {
      String partId = systemId.substring(0, index);
      index += ENTITY_BASE.length();
      
      systemId = systemId.substring(index);
      if (entityBase_.length() == 0 || entityBase_.startsWith("."))
        systemId = partId + entityBase_ + systemId;
      else systemId = entityBase_ + systemId;
    }
    return(new InputSource(systemId));
  }
  
  /**
   * Instantiates a descriptor using the appropriate 
   * native Descriptor. 
   * @return A descriptor. 
   */
  public Descriptor createDescriptor(String classId, String name, Attributes attrs, Node parent) 
		  throws NoSuchMethodException, Throwable
  {
    return(findDescriptor(classId).newInstance(name, attrs, parent, this));
  }
  
  
  /**
   * Called at the start of element processing
   */
  public void startElement(String uri, String localName, String name, org.xml.sax.Attributes attrs) 
    throws SAXException
  {
    Descriptor descriptor = null;
    Node node = stack_.lastElement();
    
    //If we have any buffered data
    if(buffer_ != null) 
    {
      node.appendChild(new Text(buffer_.toString(), node, this));
      buffer_ = null;
    }
    
    //Construct the attributes
    com.jalmevan.xcalibur.xml.Attributes myAttrs =
      new com.jalmevan.xcalibur.xml.Attributes(attrs);
      
    try 
    {
      //If "arguments"
      if(name.equals("args")) 
        descriptor = new Args(name, myAttrs, node, this);
      
      //If "array" or "<any> name=array"
      else if(name.equals("array") || "array".equals(attrs.getValue("name")))
        descriptor = new Array(name, myAttrs, node, this);
      
      //If "ref"
      else if(name.equals("ref")) 
        descriptor = new Ref(name, myAttrs, node, this);
      
      //If "property"
      else if(name.equals("property")) 
        descriptor = new Property(name, myAttrs, node, this);
      
      //Else a named element
      else 
      {
        String classId = attrs.getValue("class");
        if (classId == null) classId = name;
        
        descriptor = createDescriptor(classId, name, myAttrs, node);
      }
      stack_.addElement(descriptor);
    }
    catch(Throwable error) 
    {
      throw new SAXException("startElement '" + name + "' [" + error + "]");
    }
  }
  
  /**
   * Called at the end of element processing
   */
  public void endElement(String uri, String localName, String name) 
    throws SAXException 
  {
    int index = stack_.size();
    Descriptor descriptor = (Descriptor)stack_.lastElement();
    
    //If we have any buffered data
    if(buffer_ != null) 
    {
      descriptor.appendChild(new Text(buffer_.toString(), descriptor, this));
      buffer_ = null;
    }

    try 
    {
      //Remove us from the stack
      stack_.removeElementAt(index - 1);
      
      //Add us to the stack's last element
      Node node = stack_.lastElement();
      if(node instanceof Descriptor && descriptor instanceof Args)
        ((Descriptor)node).setArgs((Args)descriptor);
      else
        node.appendChild(descriptor);
      
      //Obtain the name of the Descriptor if any
      String id = descriptor.getAttribute("id");
      if(id != null) 
        table_.put(id, descriptor);
    }
    catch(Throwable error) 
    {
      throw new SAXException("endElement '" + name + "' [" + error + "]");
    }
  }
  
  /**
   * Called for each text element 
   */
  public void characters(char[] ch, int start, int length) 
  {
    String value = new String(ch, start, length);
    char close  = ch[start + length -1];
    
    if(value.length() > 0) 
    {
      //We save the attribute data in the buffer
      if(buffer_ == null)
        buffer_ = new StringBuffer(value);
      else 
      {
        //If multi-line or trim, then we need to add a space
        if(trim_ || ch[start] == ' ' || ch[start] == '\t' || ch[start] == '\n')
          buffer_.append(" ");
        buffer_.append(value);
      }
      
      //Test for multi-line
      trim_ = !value.endsWith(String.valueOf(close));
    }
  }
  
  /**
   * Load a document from an object graph
   * @param path the path to the object file
   * @return the Document instance
   */
  public static Document loadObject(String path) 
    throws IOException, ClassNotFoundException 
  {
    FileInputStream fis = new FileInputStream(path);
    ObjectInputStream ois = null;
    try
    {
    //If this is a compressed file
    if(path.endsWith(".gz") || path.endsWith(".Z") || path.endsWith(".zip")) 
    {
      GZIPInputStream gis = new GZIPInputStream(fis);
      ois = new ObjectInputStream(gis);
    }
    else 
    {
      ois = new ObjectInputStream(fis);
    }
    
    Vector nodes = (Vector)ois.readObject();
    Hashtable table = (Hashtable)ois.readObject();
    
    ois.close();
    
    return(new Document(nodes,table));
    }
    finally
    {
      fis.close();
    }
  }
  
  /**
   * Save the document as an object graph
   * @param path the path to the object file
   */
  public void saveObject(String path) 
    throws IOException 
  {
    FileOutputStream fos = new FileOutputStream(path);
    ObjectOutputStream oos = null;
    boolean done = false;
    try
    {
    //If this is a compressed file
    if(path.endsWith(".gz") || path.endsWith(".Z") || path.endsWith(".zip")) 
    {
      GZIPOutputStream gos = new GZIPOutputStream(fos);
      oos = new ObjectOutputStream(gos);
    }
    else 
    {
      oos = new ObjectOutputStream(fos);
    }
    
    //Write the objects
    oos.writeObject(nodes_);
    oos.writeObject(table_);
    
    //Close the stream
    oos.flush();
    oos.close();
    done = true;
    }
    finally
    {
      fos.close();
      if(!done)
        new File(path).delete();
    }
  }
  
  /**
   * Find a descriptorInfo for this reference
   * This will function for subclass descriptors of Descriptor
   * @param classId reference class
   * @return the Class name of the matching Descriptor
   */
  protected static synchronized 
  DescriptorInfo findDescriptor(String classId) 
    throws NoSuchMethodException, SecurityException 
  {
    //If we already in the cache return it
    if(descriptorTable_.containsKey(classId)) 
      return(descriptorTable_.get(classId));
    else 
    {
      Class descriptor = null;
      try 
      {
        //Obtain the class instance
        Class clazz = Class.forName(classId);
        
        //Look for a matching descriptor class within the hierarchy
        while(clazz != Object.class && descriptor == null) 
        {
          String dclass = clazz.getName() + "$Descriptor";
          
          try 
          {
          	descriptor = Class.forName(dclass);
          }
          catch(ClassNotFoundException e) 
          {
            System.err.println("Class Not found : " + dclass);
          }
          
          //Move up
          clazz = clazz.getSuperclass();
        }
      }
      catch(ClassNotFoundException ex) { /* do nothing */ }
      
      //If we still have no descriptor
      if(descriptor == null) 
        descriptor = Descriptor.class;
      
      //Construct a descriptor object for later instantiation
      DescriptorInfo descriptorInfo = new DescriptorInfo(classId,descriptor);
      descriptorTable_.put(classId, descriptorInfo);

      return(descriptorInfo);
    }
  }
  
  /**
   * SAX DefaultHandler Method 
   */
  public void warning(SAXParseException e) 
  { System.err.println("[Warning] "+getLocationString(e)+": "+e.getMessage()); }
  
  /**
   * SAX DefaultHandler Method 
   */
  public void error(SAXParseException e) 
  { System.err.println("[Error] "+getLocationString(e)+": "+e.getMessage()); }
  
  /**
   * SAX DefaultHandler Method 
   */
  public void fatalError(SAXParseException e) throws SAXException 
  { 
    System.err.println("[Fatal Error] "+getLocationString(e)+": "+e.getMessage()); 
    throw e;
  }
  
  /**
   * Returns a string of the location. 
   */
  protected String getLocationString(SAXParseException ex) 
  {
    StringBuffer buffer = new StringBuffer();
    
    String systemId = ex.getSystemId();
    if(systemId != null) 
    {
      int index = systemId.lastIndexOf('/');
      if(index != -1)
        systemId = systemId.substring(index + 1);
      buffer.append(systemId);
    }
    
    buffer.append(':');
    buffer.append(ex.getLineNumber());
    buffer.append(':');
    buffer.append(ex.getColumnNumber());
    
    return(buffer.toString());
  }
  
  
  public static class DescriptorInfo 
  {
    protected String name_ = null;
    protected Class<?> clazz_ = null;
    protected Constructor<?> constructor_ = null;
      
    
    /**
     * Construct a DescriptorInfo instance 
     * @param name the external name of the Descriptor
     * @param clazz the class of the Descriptor
     */
    public DescriptorInfo(String name, Class<?> clazz)
    throws NoSuchMethodException, SecurityException
    { 
      name_ = name; 
      clazz_ = clazz;
      constructor_ = findConstructor();
    }

    public String toString() 
    {
      return(name_ + " -> " + clazz_.getName());
    }
    
    /**
     * Obtain the internal Class reference to the Descriptor 
     * of this reference
     * @return the Class instance
     */
    public Class<?> getDescriptorClass() 
    { return(clazz_); }
    
    /**
     * Constructs a new instance of this DescriptorInfo
     */
    public Descriptor newInstance(String name, Attributes attrs, Node parent, Document doc) 
    throws Throwable
    {
      Object[] params = new Object[4];
      params[0] = name; params[1] = attrs;
      params[2] = parent; params[3] = doc;
      
      try 
      {
        //Call the constructor
        return((Descriptor)constructor_.newInstance(params));
      }
      catch(InvocationTargetException e) 
      {
        //Rethrow the original exception
        throw(e.getTargetException());
      }
    }
    
    /**
     * Find the constructor that matches these parameters
     */
    private Constructor<?> findConstructor() 
      throws NoSuchMethodException, SecurityException 
    {
      Class[] parms = new Class[4];
      parms[0] = String.class;
      parms[1] = Attributes.class;
      parms[2] = Node.class;
      parms[3] = Document.class;
      return(clazz_.getConstructor(parms));
    }
  }
}
