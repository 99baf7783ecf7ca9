/*
 * Base wrapper for native map operators: subclasses supply the handle, and apply takes a map plus
 * an optional start depth, or a start and end depth.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.itf.RefObject;

public class HierarchicalMapOperator extends RefObject {
    public native void apply(HierarchicalMap hMap);

    public native void apply(HierarchicalMap hMap, int startDepth);

    public native void apply(HierarchicalMap hMap, int startDepth, int endDepth);

    protected HierarchicalMapOperator(long handle) {
        super(handle);
    }
}
