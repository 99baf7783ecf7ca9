/*
 * Static entry points that build an IResourceManager in native code, with or without a path; the
 * shorter overloads pass false for writeable.
 */
package com.talmezo.base;

import com.jalmevan.xcalibur.itf.RefObject;

public final class ResourceManagerFactory extends RefObject {

    /**
     * Private, so callers go through the static construct methods only.
     */
    private ResourceManagerFactory(long cppPtr) {
        super(cppPtr);
    }

    public static native IResourceManager construct(boolean writeable);

    public static IResourceManager construct() {
        return construct(false);
    }

    public static native IResourceManager construct(String path, boolean writeable);

    public static IResourceManager construct(String path) {
        return construct(path, false);
    }

}
