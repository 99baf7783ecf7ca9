/*
 * Wraps a native cursor over a Db. The constructor passes the Db to a native factory whose handle
 * goes to RefObject, and all other methods are native.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public class DbIterator extends RefObject {
    public DbIterator(Db db) {
        super(DbIterator_(db));
    }

    public static native long DbIterator_(Db db);

    protected DbIterator(long handle) {
        super(handle);
    }

    public native void begin();

    public native void end();

    public native String getKey();

    public native DbRecord getRecord();

    public native boolean next();

    public native boolean previous();
}
