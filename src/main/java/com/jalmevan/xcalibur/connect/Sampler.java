/*
 * Java handle over a native sampler that collects feature inputs with short class targets for a
 * given number of classes and dimensions; every call below runs in native code on the object held
 * by RefObject. The public constructors get that object's handle from the static factory Sampler_,
 * while the protected constructor wraps a handle that already exists.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.itf.RefObject;

public class Sampler extends RefObject {
	public Sampler(int classN, int dimN, int moduloN) {
		super(Sampler_(classN, dimN, moduloN));
	}
	/**
	 * Same as the three-argument constructor, but also passes bufferN to the native factory.
	 */
	public Sampler(int classN, int dimN, int moduloN, int bufferN) {
		super(Sampler_(classN, dimN, moduloN, bufferN));
	}
	protected Sampler(long ref) {
		super(ref);
	}

	@Override
	public native String toString();


	private static native long Sampler_(int class_n, int dim_n, int modulo_n);
	private static native long Sampler_(int class_n, int dim_n, int modulo_n, int buffer_n);

	public native int getClassN();
	public native int getDimN();
	public native int getModuloN();
	public native void setModuloN(int moduloN);
	public native int getCurrentN();
	public native int getBufferN();
	public native int getCount();

	public native VectorShort getTargetX();
	public native short getTargetX(int index);
	public native MatrixFloat getInput();
	public native VectorFloat getInput(int index);
	public native float getInput(int t, int index);

	public native void shuffle();
	public native void init();
	public native void accu(FeatureFrame input, int targetX);
	/**
	 * Batch form that takes a whole matrix of inputs with a vector of short targets, the same
	 * types that getInput() and getTargetX() return.
	 */
	public native void accu(MatrixFloat input, VectorShort targetX);
	public native void accu(FeatureFrame input, int targetX, String remark);
	public native void save(String args);
	public native void load(String args);
}
