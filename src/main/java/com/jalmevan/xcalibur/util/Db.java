/*
 * Wraps a native record store that is identified by a name. The public constructor passes the name
 * to a native factory and hands the returned handle to RefObject, and every data method is native.
 * The nested Descriptor builds a Db from an XML element: it converts the element's href attribute
 * to a file name, builds each child element, and stores every child that comes out as a DbRecord.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

public class Db extends RefObject {
    public Db(String name) {
        super(Db_(name));
    }

    public static native long Db_(String name);

    protected Db(long handle) {
        super(handle);
    }

    public native String getName();

    public native void copyTo(String dstName);

    public native void removeAll();

    public native boolean hasRecord(String key);

    public native boolean hasRecord(DbRecord rec);

    public native void put(DbRecord rec);

    public native DbRecord get(String key);

    public native boolean remove(String key);

    public native boolean remove(DbRecord rec);

    public native String[] listKeys();

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String nameSpaceURI,
                          Attributes atts,
                          Node parentNode,
                          Document document) {
            super(nameSpaceURI, atts, parentNode, document);
        }

        public final Class getType() {
            return Db.class;
        }

        public Object buildObject(boolean buildFlag) throws Throwable {
            String fileName = href2fileName(getAttribute("href", true));
            System.err.println("<Db href=\"" + fileName + "\"/>");

            // The Db is created before any children are built so that it can be passed to
            // buildNode as their parent.
            Db obj = new Db(fileName);
            // The Db is registered only when buildFlag is true, but it is returned either way.
            if (buildFlag == true) setObject(obj);

            NodeList nodeList = getChildNodes();
            int lastLinkN = nodeList.getLength();
            // Children that build to something other than a DbRecord, or to null, are still built
            // and then dropped.
            for (int n = 0; n < lastLinkN; n++) {
                Object acc = buildNode(nodeList.item(n), obj, buildFlag);
                if (acc instanceof DbRecord) obj.put((DbRecord) acc);
            }

            return obj;
        }
    }
}
