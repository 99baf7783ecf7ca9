/*
 * A DbRecord with native methods for counting, fetching by index or key, adding and deleting
 * DbSegment objects. Loading and saving by file name wrap the named file in an object stream,
 * defer to the stream forms, and close the stream in a finally block. The Descriptor builds a
 * speaker from the key attribute, then adds each DbSegment child and sets each Property child.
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

public class DbSpeaker extends DbRecord {
    private static native long DbSpeaker_(String speakerID);

    public DbSpeaker(String speakerID) {
        super(DbSpeaker_(speakerID));
    }

    private static native long DbSpeaker_(ObjectInputStream objis);

    public DbSpeaker(ObjectInputStream objis) {
        super(DbSpeaker_(objis));
    }

    protected DbSpeaker(long handle) {
        super(handle);
    }

    public native int getSegmentN();

    public native DbSegment getSegment(int n);

    public native DbSegment getSegment(String key);

    public native int getSegmentX(String key);

    public native void addSegment(DbSegment segment);

    public native void deleteSegment(int n);

    /**
     * Returns DbRecord, so callers cast for segment access. The stream is closed also if reading
     * throws.
     */
    public static DbRecord loadObject(String fileName) {
        ObjectInputStream objis = new ObjectInputStream(new FileInputStream(fileName));
        try {
            // This method hides DbRecord.loadObject, so callers must name DbSpeaker to read a
            // speaker.
            return new DbSpeaker(objis);
        } finally {
            objis.close();
        }
    }

    /**
     * Saves and then closes, also when the native write fails.
     */
    public void saveObject(String fileName) {
        ObjectOutputStream objos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            // This call dispatches to the native stream overload declared just below.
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
            return DbSpeaker.class;
        }

        public Object buildObject(boolean buildFlag) throws Throwable {
            String key = getAttribute("key", true);

            // The XML key attribute becomes the speakerID constructor argument.
            DbSpeaker obj = new DbSpeaker(key);
            if (buildFlag == true) setObject(obj);

            NodeList nodeList = getChildNodes();
            int lastLinkN = nodeList.getLength();
            // Children are visited in document order, so addSegment receives the segments in that
            // order.
            for (int n = 0; n < lastLinkN; n++) {
                Object acc = buildNode(nodeList.item(n), obj, buildFlag);
                // The two checks are independent rather than else-if, so a result of both types
                // would be added as a segment and also set as a property.
                if (acc instanceof DbSegment) obj.addSegment((DbSegment) acc);
                if (acc instanceof Property) obj.setProperty((Property) acc);
            }

            return obj;
        }
    }
}
