/*
 * Holds an element's XML attributes as string properties keyed by qualified name, copied from a
 * SAX attribute list. It writes them back as escaped attribute text, which Array.toString places
 * after the element name.
 */
package com.jalmevan.xcalibur.xml;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**  An adapter class to the XML attributes to shield implementation.
 */
public class Attributes extends Properties implements
            Serializable {
    
    private transient org.xml.sax.Attributes attributes_ = null;
    
    public Attributes() {
    	super();
    }
    
    public Attributes(
            org.xml.sax.Attributes old) {
    	super();
    	// A later attribute with the same qualified name overwrites the earlier one; attributes_
    	// is assigned only inside the loop, so it stays null for an empty list.
    	for (int i = 0; i < old.getLength(); i++) {
    		String qname = old.getQName(i);
    		String value = old.getValue(i);
    		old.getType(i);
    		
    		attributes_ = old;
    		put(qname, value);
    	}
    }
    

    public String toString() {
		StringBuffer buf = new StringBuffer();
		// Keys arrive in hash-table order, not source order. With three or fewer attributes each
		// is preceded by one space, as in ' a="1" b="2"'; with four or more each starts a new line
		// indented six spaces.
		Enumeration keys = propertyNames();
		
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			if (size() > 3)
				buf.append("\n      ");
			else
				buf.append(" ");
			
			buf.append(escapeXmlEntities(key));
			buf.append("=\"");
			buf.append(escapeXmlEntities(get(key)));
			buf.append("\"");
		}
		
		return buf.toString();
    }
    
    /**
     * Markup characters, CR and LF become numeric references so the value survives reparsing, and
     * any char above 127 is written in decimal, so 'é' (233) becomes "&#233;"; a surrogate pair is
     * written as one reference to its code point.
     */
    private String escapeXmlEntities(String s) {
    	char c[] = s.toCharArray();
    	StringBuffer buf = new StringBuffer();
    	
    	for (int i = 0; i < c.length; i++) {
    		switch (c[i]) {
    		case '<':
        		buf.append("&#60;");
        		break;
    		case '>':
        		buf.append("&#62;");
        		break;
    		case '"':
        		buf.append("&#34;");
        		break;
    		case '&':
        		buf.append("&#38;");
        		break;
    		case '\'':
        		buf.append("&#39;");
        		break;
    		case '\n':
        		buf.append("&#010;");
        		break;
    		case '\r':
        		buf.append("&#013;");
        		break;
    		default:
    			// The low half is consumed by advancing i, so U+1F600, held as two chars, becomes
    			// "&#128512;".
    			if (Character.isHighSurrogate(c[i]) && i + 1 < c.length && Character.isLowSurrogate(c[i + 1])) {
    				buf.append("&#" + Integer.toString(Character.toCodePoint(c[i], c[i + 1])) + ";");
    				i++;
    			}
    			else if (c[i] > 127)
    				buf.append("&#" + Integer.toString(c[i]) + ";");
    			else
    				buf.append(c[i]);
    				
    		}
    			
    	}
    	
    	return buf.toString();
    }
	
	/**
	 * getProperty also looks in a defaults table, but these constructors set none; a missing key
	 * gives null.
	 */
	public String get(String key) {
		return super.getProperty(key);
	}
	
	public void put(String key, String value) {
		super.put(key, value);
	}
}
