/*
 * Wraps a native rejection model whose address is held by RefObject; it is created empty or loaded
 * from an ObjectInputStream together with an instance map, and every operation on it, from reset
 * and per-frame updates to scoring a ResultContainer as a float and saving, runs natively. The
 * nested Descriptor builds an empty model from configuration and may register it as the default
 * object.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.decoder.ResultContainer;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Implementation of a first pass rejection model to trade-off between errors and rejections
 *  
 */
public class RejectionModel extends RefObject {

	// @exclude
	private native static long RejectionModel_();

	public RejectionModel() {
		super(RejectionModel_());
	}

	// @exclude
	private native static long RejectionModel_(ObjectInputStream in, AbstractInstMap map);

	/**
	 * Loads a rejection model from the given stream.
	 */
	public RejectionModel(ObjectInputStream str, AbstractInstMap map) {
		super(RejectionModel_(str, map));
	}

	// @exclude
	protected RejectionModel(long addr) {
		super(addr);
	}

	public native void reset(int num);
	public native void nextFrame(ScoreCache score, int f);
	public native float acceptHypo(ResultContainer hypo);
	public native void saveObject(ObjectOutputStream out);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor(String name, Attributes attributes, Node childNodes, Document document) {
			super(name, attributes, childNodes, document);
		}

		@Override
		public Class getType() {
			return RejectionModel.class;
		}

		public Object buildObject(boolean saveAsDefault) throws Throwable {
			// No attributes are read, so the model is always built empty rather than loaded from a
			// stream.
			RejectionModel model = new RejectionModel();

			if (saveAsDefault) {
				setObject(model);
			}
			// Unlike the pronunciation builder descriptors, no buildNodes call is made before
			// returning.
			return model;
		}
	}

}
