/*
 * A native key-value map with string, float, int, long and boolean values, plus context operations
 * (set, push, pop, clear, list, depth), and iteration as strings. Loading, merging and saving go
 * through object streams, and the file forms close the stream in a finally block. The addInfo and
 * addDebug helpers both store a value and print a timestamped line naming the current contexts;
 * addDebug does nothing unless the class-wide debug flag is on.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HierarchicalMap extends RefObject implements Iterable<String> {
    private static native long HierarchicalMap_();

    public HierarchicalMap() {
        super(HierarchicalMap_());
    }

    private static native long HierarchicalMap_(ObjectInputStream objis);

    public HierarchicalMap(ObjectInputStream objis) {
        super(HierarchicalMap_(objis));
    }

    protected HierarchicalMap(long handle) {
        super(handle);
    }

    public native void add(String key, String value);

    public native void add(String key, float value);

    public native void add(String key, int value);

    public native void add(String key, long value);

    public native void add(String key, boolean value);

    public native boolean hasStringValue(String key);

    public native boolean hasFloatValue(String key);

    public native boolean hasLongValue(String key);

    public native boolean hasIntValue(String key);

    public native boolean hasBooleanValue(String key);

    public native String getStringValue(String key);

    public native float getFloatValue(String key);

    public native long getLongValue(String key);

    public native int getIntValue(String key);

    public native boolean getBooleanValue(String key);

    public native void remove(String key);

    public native void move(String... contextNames);

    public native void setContext(String... contextNames);

    public native void pushContext(String contextName);

    public native void popContext();

    public native void clearContext();

    public native String[] listContexts();

    public native int getContextDepth();

    @Override
    public native HierarchicalMapEntityIterator iterator();

    public native void merge(HierarchicalMap baseMap);

    public void loadAndMerge(ObjectInputStream objis) {
        // The steps run in a fixed order: the stream is read into a separate map, this map's
        // context is cleared, the loaded map is merged in, and then it is disposed. The stream
        // itself is left open for the caller.
        HierarchicalMap hMap = new HierarchicalMap(objis);
        clearContext();
        merge(hMap);
        hMap.dispose();
    }

    /**
     * The stream is closed after the merge, also if loading or merging throws.
     */
    public void loadAndMerge(String fileName) {
        ObjectInputStream objis = new ObjectInputStream(new FileInputStream(fileName));
        try {
            loadAndMerge(objis);
        } finally {
            objis.close();
        }
    }

    public static HierarchicalMap loadObject(String fileName) {
        ObjectInputStream objis = new ObjectInputStream(new FileInputStream(fileName));
        try {
            return new HierarchicalMap(objis);
        } finally {
            objis.close();
        }
    }

    public native void saveObject(ObjectOutputStream objos);

    public void saveObject(String fileName) {
        ObjectOutputStream objos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            saveObject(objos);
        } finally {
            objos.close();
        }
    }

    /**
     * The stored value and the printed value come from the same argument. A long argument resolves
     * to the float overload, since addInfo has no long version, while add does have one.
     */
    public void addInfo(String key, String value) {
        add(key, value);
        print("INFO", key, value);
    }

    public void addInfo(String key, int value) {
        add(key, value);
        print("INFO", key, Integer.toString(value));
    }

    public void addInfo(String key, float value) {
        add(key, value);
        print("INFO", key, Float.toString(value));
    }

    public void addInfo(String key, boolean value) {
        add(key, value);
        print("INFO", key, Boolean.toString(value));
    }

    public void addDebug(String key, String value) {
        // When debug logging is off, the value is not stored either, so the map's contents depend
        // on the shared flag.
        if (logDebug_ == false) return;
        add(key, value);
        print("DEBUG", key, value);
    }

    public void addDebug(String key, int value) {
        if (logDebug_ == false) return;
        add(key, value);
        print("DEBUG", key, Integer.toString(value));
    }

    public void addDebug(String key, float value) {
        if (logDebug_ == false) return;
        add(key, value);
        print("DEBUG", key, Float.toString(value));
    }

    public void addDebug(String key, boolean value) {
        if (logDebug_ == false) return;
        add(key, value);
        print("DEBUG", key, Boolean.toString(value));
    }

    /**
     * Builds one line of space-separated parts: the timestamp, the type, each current context, and
     * then key = value. For example, with contexts a and b, key n and value 3, the text after the
     * timestamp is INFO a b n = 3.
     */
    protected void print(String type, String key, String value) {
        StringBuilder sb = new StringBuilder();

        sb.append(dateFormat_.format(new Date()));
        sb.append(' ').append(type);
        // Contexts are listed at print time, so the line reflects the context in effect when the
        // value was added.
        String[] contexts = listContexts();
        for (String context : contexts) {
            sb.append(' ').append(context);
        }
        sb.append(' ').append(key).append(" = ").append(value);
        System.out.println(sb.toString());
    }

    public native String toString();

    public native String toString(int depth);

    public static void setDebugLogging(boolean logDebug) {
        logDebug_ = logDebug;
    }

    public static boolean isDebugLogged() {
        return logDebug_;
    }

    /**
     * This flag is static and shared by every map, so setDebugLogging switches addDebug for all
     * instances at once.
     */
    protected static boolean logDebug_ = false;

    /**
     * One formatter, shared by all maps, supplies the timestamp in print.
     */
    protected static final DateFormat dateFormat_ =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
}
