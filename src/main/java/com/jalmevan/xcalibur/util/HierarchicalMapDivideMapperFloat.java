/*
 * Creates a native map operator from two argument names, a variable name and an okZero flag, all
 * passed unchanged to the static factory. HierarchicalMapOperator wraps the returned handle, and
 * the operator is run through the inherited apply methods.
 */
package com.jalmevan.xcalibur.util;

public class HierarchicalMapDivideMapperFloat extends HierarchicalMapOperator {
    private static native long HierarchicalMapDivideMapperFloat_(
            String name_firstArg,
            String name_secondArg,
            String var,
            boolean okZero);

    public HierarchicalMapDivideMapperFloat(
            String name_firstArg,
            String name_secondArg,
            String var,
            boolean okZero) {
        super(HierarchicalMapDivideMapperFloat_(
                name_firstArg,
                name_secondArg,
                var,
                okZero));
    }

    protected HierarchicalMapDivideMapperFloat(long handle) {
        super(handle);
    }
}
