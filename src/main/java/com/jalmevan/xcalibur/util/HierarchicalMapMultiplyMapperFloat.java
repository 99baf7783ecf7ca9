/*
 * Creates a native map operator from two argument names and a variable name, passed unchanged to
 * the static factory. HierarchicalMapOperator wraps the returned handle and supplies the apply
 * methods.
 */
package com.jalmevan.xcalibur.util;

public class HierarchicalMapMultiplyMapperFloat extends HierarchicalMapOperator {
    private static native long HierarchicalMapMultiplyMapperFloat_(
            String name_firstArg,
            String name_secondArg,
            String var);

    public HierarchicalMapMultiplyMapperFloat(
            String name_firstArg,
            String name_secondArg,
            String var) {
        super(HierarchicalMapMultiplyMapperFloat_(
                name_firstArg,
                name_secondArg,
                var));
    }

    protected HierarchicalMapMultiplyMapperFloat(long handle) {
        super(handle);
    }
}
