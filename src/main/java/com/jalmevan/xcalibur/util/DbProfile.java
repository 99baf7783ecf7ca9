/*
 * A DbRecord subtype backed by a native object, made from a key, read from an object stream, or
 * wrapped around an existing handle. Loading and saving by file name open a stream on the named
 * file, delegate to the stream form and close the stream in a finally block. The Descriptor builds
 * a DbProfile from an XML element's key attribute and applies each child that builds to a
 * Property.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

public class DbProfile extends DbRecord {
    private static native long DbProfile_(String key);

    public DbProfile(String key) {
        super(DbProfile_(key));
    }

    private static native long DbProfile_(ObjectInputStream objis);

    public DbProfile(ObjectInputStream objis) {
        super(DbProfile_(objis));
    }

    protected DbProfile(long handle) {
        super(handle);
    }

    /**
     * The return type is DbRecord, so callers cast to reach DbProfile. The stream is closed also
     * when reading throws.
     */
    public static DbRecord loadObject(String fileName) {
        // This static method hides DbRecord.loadObject rather than overriding it.
        // DbProfile.loadObject reads through the DbProfile stream constructor, while
        // DbRecord.loadObject reads a plain DbRecord, so the class named at the call decides which
        // one runs.
        ObjectInputStream objis = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new DbProfile(objis);
        } finally {
            objis.close();
        }
    }

    /**
     * Writes through the native stream overload. The stream is closed also if that write throws.
     */
    public void saveObject(String fileName) {
        ObjectOutputStream objos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            // This call dispatches to the native saveObject(ObjectOutputStream) declared in this
            // class.
            saveObject(objos);
        } finally {
            objos.close();
        }
    }

    public native void saveObject(ObjectOutputStream objos);

    public static class Descriptor extends DbRecord.Descriptor {
        public Descriptor(String nameSpaceURI,
                          Attributes atts,
                          Node parentNode,
                          Document document) {
            super(nameSpaceURI, atts, parentNode, document);
        }

        public Class getType() {
            return DbProfile.class;
        }

        public Object buildObject(boolean buildFlag) throws Throwable {
            String key = getAttribute("key", true);

            DbProfile obj = new DbProfile(key);
            if (buildFlag == true) setObject(obj);

            NodeList nodeList = getChildNodes();
            int lastLinkN = nodeList.getLength();
            // Only Property results are applied, in document order; other children are still
            // built.
            for (int n = 0; n < lastLinkN; n++) {
                Object obj_ = buildNode(nodeList.item(n), obj, buildFlag);
                if (obj_ instanceof Property) obj.setProperty((Property) obj_);
            }

            return obj;
        }
    }
}
