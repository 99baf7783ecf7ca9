/*
 * Java handle for a single native feature vector: a frame is created empty, with a given size, or
 * from a VectorFloat, and its values are read and written by index through native get and set or
 * copied out whole with getFeatureValueArray.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Container for one feature frame
 */
public class FeatureFrame extends RefObject {
	public FeatureFrame() {
		super(FeatureFrame_());
	}

	private static native long FeatureFrame_();

	public FeatureFrame(int featureSize) {
		super(FeatureFrame_(featureSize));
	}

	private static native long FeatureFrame_(int featureSize);

	public FeatureFrame(VectorFloat values) {
		super(FeatureFrame_(values));
	}

	private static native long FeatureFrame_(VectorFloat values);

	/**
	 * 
	 * @param peer internal peer handle
	 */
	protected FeatureFrame(long peer) {
		super(peer);
	}

	public native int size();

	public native void resize(int dim);

	public native void adjust(int dim);

	public native float get(int d);

	public native void set(int d, float v);

	public native String toString();

	public native float[] getFeatureValueArray();
}
