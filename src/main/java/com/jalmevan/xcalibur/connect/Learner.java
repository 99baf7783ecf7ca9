/*
 * Wraps a native learner that maps input matrices to outputs, exposes its weights as a flat
 * vector, and computes errors, gradients and deltas against targets. Targets are given either as a
 * short vector or as a float matrix. Only a protected handle constructor exists, so instances come
 * from subclasses or native code. Saving goes through an object stream that the file form always
 * closes.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class Learner extends RefObject {
	/**
	 * Takes the address of an already built native learner.
	 */
	protected Learner(long addr) {
		super(addr);
	}

	public native void randomize();

	public native int getOutputN();

	public native int getInputN();

	public native void eval(MatrixFloat xy, MatrixFloat x);

	public native double evalError(VectorShort y, MatrixFloat x);

	public native double evalError(MatrixFloat y, MatrixFloat x);

	public native void getWeights(VectorFloat w);

	public native void setWeights(VectorFloat w);

	public native double error(VectorFloat pi, VectorShort y, MatrixFloat x);

	public native double error(VectorFloat pi, MatrixFloat y, MatrixFloat x);

	public native double errorGrad(VectorFloat g, VectorFloat pi,
			VectorShort y, MatrixFloat x, boolean multipleInit);

	public native double errorGrad(VectorFloat g, VectorFloat pi,
			MatrixFloat y, MatrixFloat x, boolean multipleInit);

	public native void errorDelta(MatrixFloat d, VectorShort cls, MatrixFloat x);

	public native void errorDelta(MatrixFloat d, MatrixFloat y, MatrixFloat x);

	/**
	 * Closes the file stream even when the native write throws.
	 */
	public void saveObject(String fileName) {
		ObjectOutputStream out;

		out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	public native void saveObject(ObjectOutputStream out);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
		public Descriptor(String tag, Attributes attr, Node parent,
				Document document) {
			super(tag, attr, parent, document);
		}

		@Override
		public Class getType() {
			return HnnPredictor.class;
		}

		public Object buildObject(boolean done) throws Throwable {
			return null;
		}
	}
}
