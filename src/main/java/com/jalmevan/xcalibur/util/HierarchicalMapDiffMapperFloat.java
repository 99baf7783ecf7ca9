/*
 * Creates a native map operator from two argument names and a variable name. The static factory
 * returns a handle that HierarchicalMapOperator wraps, and the operator is run through the
 * inherited apply methods.
 */
package com.jalmevan.xcalibur.util;

public class HierarchicalMapDiffMapperFloat extends HierarchicalMapOperator {
    private static native long HierarchicalMapDiffMapperFloat_(
            String name_firstArg,
            String name_secondArg,
            String var);

    public HierarchicalMapDiffMapperFloat(
            String name_firstArg,
            String name_secondArg,
            String var) {
        super(HierarchicalMapDiffMapperFloat_(
                name_firstArg,
                name_secondArg,
                var));
    }

    protected HierarchicalMapDiffMapperFloat(long handle) {
        super(handle);
    }
}
