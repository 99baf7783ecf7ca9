/*
 * A native iterator over a HierarchicalMap's entries as strings, with an extra isChildContext
 * query. Removal is not supported and always throws UnsupportedOperationException.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

import java.util.Iterator;

public class HierarchicalMapEntityIterator extends RefObject implements Iterator<String> {
    public native boolean hasNext();

    public native String next();

    public native boolean isChildContext();

    protected HierarchicalMapEntityIterator(long handle) {
        super(handle);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
