/*
 * Wraps a native inner tree node that reports its children by index and can own a sampler. The
 * sampler collects feature frames through accu and is then saved to a file. The Java side only
 * supplies defaults for some arguments and stream handling; all node state lives behind the native
 * handle.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;

public class HnnNode extends HnnItem {
	public static native HnnNode newInstance(String name, String[] children,
			HnnTree root);

	public HnnNode(ObjectInputStream in, HnnTree parent) {
		super(HnnNode_(in, parent));
	}

	private static native long HnnNode_(ObjectInputStream in, HnnTree parent);

	protected HnnNode(long addr) {
		super(addr);
	}

	public native int getChildN();

	public native int getChildIndex(int sub);

	public native boolean hasSampler();

	public native Sampler getSampler();

	public native boolean hasPredictor();

	public native void unrefPredictor();

	/**
	 * Forwards with accuN set to zero.
	 */
	public void createSampler(int dimN, int binN) {
		createSampler(dimN, binN, 0);
	}

	public native void createSampler(int dimN, int binN, int accuN);

	public native void destroySampler();

	public native void clearSampler();

	public native void accu(FeatureFrame fr, int targetN);

	public native void accu(FeatureFrame fr, int targetN, String target);

	/**
	 * Forwards with push set to true.
	 */
	public void saveSampler(String fileName) {
		saveSampler(fileName, true);
	}

	public native void saveSampler(String fileName, boolean push);

	/**
	 * The stream is closed even if building the node throws, and a failure propagates instead of
	 * returning a partial node.
	 */
	public static HnnItem loadObject(String fileName, HnnTree parent) {
		ObjectInputStream in;
		HnnNode node;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			node = new HnnNode(in, parent);
		} finally {
			in.close();
		}

		return node;
	}
}
