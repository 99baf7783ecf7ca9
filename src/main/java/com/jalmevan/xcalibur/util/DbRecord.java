/*
 * A keyed record built on Properties and backed by a native object, created from a key, from an
 * object stream, or from an existing handle; key access and stream saving are native. The file
 * helpers wrap a named file in an object stream, delegate to the stream forms, and close the
 * stream in a finally block. The Descriptor builds a record from an XML element's key attribute
 * and sets on it each child that builds to a Property.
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

public class DbRecord extends Properties {
    public DbRecord(String key) {
        super(DbRecord_(key));
    }

    private static native long DbRecord_(String key);

    public DbRecord(ObjectInputStream objis) {
        super(DbRecord_(objis));
    }

    private static native long DbRecord_(ObjectInputStream objis);

    /**
     * DbProfile, DbSegment and DbSpeaker pass their own native handle through this constructor.
     */
    protected DbRecord(long handle) {
        super(handle);
    }

    public native String getKey();

    public native void setKey(String key);

    /**
     * Reads one DbRecord from the file. The stream is closed also if the constructor throws.
     */
    public static DbRecord loadObject(String fileName) {
        ObjectInputStream objis = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new DbRecord(objis);
        } finally {
            objis.close();
        }
    }

    /**
     * Opens, writes and closes the file in that order. The stream is closed also if the native
     * write throws.
     */
    public void saveObject(String fileName) {
        ObjectOutputStream objos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            // saveObject is virtual, so for a subclass instance this call reaches the subclass's
            // native stream overload.
            saveObject(objos);
        } finally {
            objos.close();
        }
    }

    public native void saveObject(ObjectOutputStream objos);

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String nameSpaceURI,
                          Attributes atts,
                          Node parentNode,
                          Document document) {
            super(nameSpaceURI, atts, parentNode, document);
        }

        public Class getType() {
            return DbRecord.class;
        }

        public Object buildObject(boolean buildFlag) throws Throwable {
            String key = getAttribute("key", true);

            DbRecord obj = new DbRecord(key);
            // The record is registered with setObject only when buildFlag is true, but it is
            // returned either way.
            if (buildFlag == true) setObject(obj);

            NodeList nodeList = getChildNodes();
            int lastLinkN = nodeList.getLength();
            for (int n = 0; n < lastLinkN; n++) {
                Object acc = buildNode(nodeList.item(n), obj, buildFlag);
                if (acc instanceof Property) obj.setProperty((Property) acc);
            }

            return obj;
        }
    }
}
