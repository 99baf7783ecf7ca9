/*
 * Same shape as HierarchicalMapSumReducerFloat but with its own native factory: one variable name
 * goes in, and a handle for HierarchicalMapOperator comes out.
 */
package com.jalmevan.xcalibur.util;

public class HierarchicalMapSumReducerInt extends HierarchicalMapOperator {
    private static native long HierarchicalMapSumReducerInt_(String var);

    public HierarchicalMapSumReducerInt(String var) {
        super(HierarchicalMapSumReducerInt_(var));
    }

    protected HierarchicalMapSumReducerInt(long handle) {
        super(handle);
    }
}
