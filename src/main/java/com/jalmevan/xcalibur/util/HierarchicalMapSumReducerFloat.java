/*
 * Creates a native map operator from one variable name; HierarchicalMapOperator wraps its handle
 * and provides apply.
 */
package com.jalmevan.xcalibur.util;

public class HierarchicalMapSumReducerFloat extends HierarchicalMapOperator {
    private static native long HierarchicalMapSumReducerFloat_(String var);

    public HierarchicalMapSumReducerFloat(String var) {
        super(HierarchicalMapSumReducerFloat_(var));
    }

    protected HierarchicalMapSumReducerFloat(long handle) {
        super(handle);
    }
}
