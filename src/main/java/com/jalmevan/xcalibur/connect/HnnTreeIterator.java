/*
 * Walks the items of a native tree toward a target name: it is placed with root, read with get and
 * advanced with next, which returns a boolean.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.itf.RefObject;

public class HnnTreeIterator extends RefObject {
	protected HnnTreeIterator(long addr) {
		super(addr);
	}

	public HnnTreeIterator(HnnTree tree, String target) {
		super(HnnTreeIterator_(tree, target));
	}

	private static native long HnnTreeIterator_(HnnTree tree, String target);

	public native void setTarget(String target);

	public native String getTarget();

	public native void root();

	public native HnnItem get();

	public native boolean next();
}
