/*
 * A DbRecord holding a key and a text, backed by a native object; text access and stream saving
 * are native. Loading and saving by file name open an object stream on the file, use the stream
 * forms, and close the stream in a finally block. The Descriptor reads both the key and text
 * attributes from an XML element, creates the segment, and sets on it each child that builds to a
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

public class DbSegment extends DbRecord {
    private static native long DbSegment_(String key, String text);

    public DbSegment(String key, String text) {
        // The key and text go to the native factory together, and the returned handle passes
        // through DbRecord up to Properties.
        super(DbSegment_(key, text));
    }

    private static native long DbSegment_(ObjectInputStream objis);

    public DbSegment(ObjectInputStream objis) {
        super(DbSegment_(objis));
    }

    protected DbSegment(long handle) {
        super(handle);
    }

    public native String getText();

    public native void setText(String text);

    /**
     * Returns DbRecord, so callers cast to reach getText. The stream is closed also if reading
     * throws.
     */
    public static DbRecord loadObject(String fileName) {
        ObjectInputStream objis = new ObjectInputStream(new FileInputStream(fileName));
        try {
            // This static method hides DbRecord.loadObject, so the class named at the call picks
            // which native reader is used.
            return new DbSegment(objis);
        } finally {
            objis.close();
        }
    }

    /**
     * Saves through the native stream overload and closes afterwards, also if saving throws.
     */
    public void saveObject(String fileName) {
        ObjectOutputStream objos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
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
            return DbSegment.class;
        }

        public Object buildObject(boolean buildFlag) throws Throwable {
            String key = getAttribute("key", true);
            // Both attributes are read before construction because the native factory takes them
            // together.
            String text = getAttribute("text", true);

            DbSegment obj = new DbSegment(key, text);
            if (buildFlag == true) setObject(obj);

            NodeList nodeList = getChildNodes();
            int lastLinkN = nodeList.getLength();
            for (int n = 0; n < lastLinkN; n++) {
                // Children that do not build to a Property are discarded after being built.
                Object obj_ = buildNode(nodeList.item(n), obj, buildFlag);
                if (obj_ instanceof Property) obj.setProperty((Property) obj_);
            }

            return obj;
        }
    }
}
