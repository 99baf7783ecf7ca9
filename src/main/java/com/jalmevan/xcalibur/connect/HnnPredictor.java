/*
 * Wraps a native predictor that has a name, a class count, per-class priors and posteriors for
 * examples. The examples are given either as matrix rows starting at exMin or as a feature frame
 * row. Predictors are read from and written to object streams; the file helpers open a stream,
 * delegate to the stream form and always close it. The nested Descriptor ties the type to the XML
 * descriptor framework.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class HnnPredictor extends RefObject {
	/**
	 * Hands the handle built by the native reader to the superclass as the object's address.
	 */
	public HnnPredictor(ObjectInputStream in) {
		super(HnnPredictor_(in));
	}

	protected HnnPredictor(long addr) {
		super(addr);
	}

	private static native long HnnPredictor_(ObjectInputStream in);

	public native String getName();

	public native int getClassN();

	public native double getPrior(int cls);

	public native double getPosterior(MatrixFloat ex, int exMin, int cls);

	public native double getPosterior(FeatureFrame fr, int sub, int cls);

	/**
	 * Opens the file, reads one predictor, and closes the stream in the finally block so a read
	 * failure does not leave it open.
	 */
	public static HnnPredictor loadObject(String fileName) {
		ObjectInputStream in;
		HnnPredictor result;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			result = new HnnPredictor(in);
		} finally {
			in.close();
		}

		return result;
	}

	/**
	 * Writes through the native stream writer, closing the file stream whether or not the write
	 * succeeds.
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

	/**
	 * Maps an XML element to the predictor type.
	 */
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
