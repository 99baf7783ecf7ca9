/*
 * Builds a Java array from the Descriptor children of an array element, typed by its class
 * attribute. The constructor resolves the component class and the matching array class.
 * buildObject then asks each Descriptor child for its object in document order and copies the
 * results into a new array of that component type.
 */
package com.jalmevan.xcalibur.xml;

import java.util.Vector;

public class Array extends Descriptor {
    protected Class componentClazz_ = null;

    public Array(String name, 
            Attributes attribs,
            Node parent,
            final Document doc) throws Throwable {
        super(name, attribs, parent, doc);
        String typeName = attribs.get("class");

        if(typeName == null)
            typeName = "java.lang.Object";

        componentClazz_ = Class.forName(typeName);
        // For example, class="java.lang.String" gives "[Ljava.lang.String;", the reflective name
        // of String[], which clazz_ then holds.
        clazz_ = Class.forName("[L" + typeName + ";");
    }

    public Object buildObject(boolean autoBuild) throws Throwable {
        NodeList childNodes = getChildNodes();
        int lg = childNodes.getLength();

        Vector vect = new Vector();
        for(int i = 0; i < lg; i++) {
            Node aNode = childNodes.item(i);
            // Other children, such as text, are skipped, so the array length counts only
            // Descriptor children.
            if(aNode instanceof Descriptor)
                vect.addElement(((Descriptor) aNode).getObject(autoBuild));
        }

        int vectSize = vect.size();
        Object retVal = java.lang.reflect.Array.newInstance(componentClazz_, vectSize);

        for(int i = 0; i < vectSize; i++) 
            java.lang.reflect.Array.set(retVal, i, vect.elementAt(i));
        
        if(autoBuild)
        	setObject(retVal);

        return retVal;
    }

    public String toString() {
    	StringBuffer buf = new StringBuffer();
    	NodeList childNodes = getChildNodes();

    	buf.append("<" + name_);
    	buf.append(attribs_);
    	// With no children a self-closing tag is written; otherwise each child's text goes on its
    	// own line between the open and close tags.
    	if (childNodes.getLength() == 0)
    		buf.append("/>\n");
    	else {
    		buf.append(">\n");

    		if (childNodes.getLength() > 0) {
		    	for (int i = 0; i < childNodes.getLength(); i++)
		    		buf.append(childNodes.item(i).toString()).append('\n');
	
	    		buf.append("</" + name_ + ">\n");
    		}
    	}
    	return buf.toString();
    }

}
