/*
 * Wraps a native tree leaf, whose handle comes from native code when built by name in a tree, read
 * from an object stream, or loaded from a file.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;

public class HnnLeaf extends HnnItem {
	public static native HnnLeaf newInstance(String name, HnnTree tree);

	public HnnLeaf(ObjectInputStream in, HnnTree parent) {
		super(HnnLeaf_(in, parent));
	}

	private static native long HnnLeaf_(ObjectInputStream in, HnnTree parent);

	protected HnnLeaf(long addr) {
		super(addr);
	}

	public native int getGaussX();

	/**
	 * The stream is closed in the finally block even when reading the leaf throws; the exception
	 * then propagates and no leaf is returned.
	 */
	public static HnnItem loadObject(String fileName, HnnTree parent) {
		ObjectInputStream in;
		HnnLeaf leaf;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			leaf = new HnnLeaf(in, parent);
		} finally {
			in.close();
		}

		return leaf;
	}
}
