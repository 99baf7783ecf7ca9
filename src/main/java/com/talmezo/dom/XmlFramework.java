package com.talmezo.dom;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * All members are static. initialize and release act on framework-wide state, which isInitialized
 * reports.
 */
public class XmlFramework extends RefObject {
	/** Return true if the XML framework has been initialized. */
	public static native boolean isInitialized();

	/** Initialize the XML framework. */
	public static native void initialize();

	/** Release the XML framework. */
	public static native void release();

    protected XmlFramework(long handle) {
        super(handle);
    }
 }
