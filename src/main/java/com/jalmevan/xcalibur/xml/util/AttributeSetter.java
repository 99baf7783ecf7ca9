/*
 * Writes a value's string form into a named attribute, either in a given attribute set or on the
 * node that the document finds by an XML id. The nested Descriptor builds a setter from its own
 * xmlId and attribName attributes and keeps it as its object only when asked to store.
 */
package com.jalmevan.xcalibur.xml.util;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AttributeSetter
{
    public static final String ATT_XML_ID = "xmlId";
    public static final String ATT_ATTRIB_NAME = "attribName";
    
    public AttributeSetter(String xmlId, String attribName)
    {
        xmlId_ = xmlId;
        attribName_ = attribName;
    }
    
    public void set(Attributes attribs, Object value)
    {
        // Calling toString() on the value means a null value throws NullPointerException before
        // any attribute changes.
        attribs.setProperty(attribName_, value.toString());
    }
    
    public void set(Document document, Object value)
    {
        document.forName(xmlId_).setAttribute(attribName_, value.toString());
    }
    
    private String xmlId_;
    private String attribName_;
    
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        private static final long serialVersionUID = -6781935497283047485L;
    
        public Descriptor(String path, Attributes attribs, Node father, Document document)
        {
            super(path, attribs, father, document);
        }
        
        public Object buildObject(boolean store) throws Throwable
        {
            AttributeSetter control = new AttributeSetter(
                getAttribute(ATT_XML_ID, true),
                getAttribute(ATT_ATTRIB_NAME, true));
            
            // When store is false, the setter is still returned but not kept through setObject.
            if (store)
            {
                setObject(control);
            }

            return control;
        }
    }
}
