/*
 * Holds native predictors that can be looked up by key or by position and are added through put. A
 * map is filled from and written to object streams, with file wrappers that close the stream in
 * all cases. Its XML Descriptor creates the map, or loads it from a file named by href, and then
 * adds each child element that builds into a predictor.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class HnnPredictorMap extends RefObject {
	public HnnPredictorMap() {
		super(HnnPredictorMap_());
	}

	protected HnnPredictorMap(long addr) {
		super(addr);
	}

	private static native long HnnPredictorMap_();

	public native int getSize();

	public native HnnPredictor get(String key);

	public native int getIndex(String key);

	public native HnnPredictor getAt(int index);

	public native int put(HnnPredictor pr);

	public native void removeAllElements();

	public void load(String fileName) {
		ObjectInputStream in;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	public native void load(ObjectInputStream in);

	public void save(String fileName) {
		ObjectOutputStream out;

		out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			save(out);
		} finally {
			out.close();
		}
	}

	public native void save(ObjectOutputStream out);

	/**
	 * Goes through save(ObjectOutputStream), so the file it writes has the same layout as
	 * save(String).
	 */
	public void saveObject(String fileName) {
		ObjectOutputStream out;

		out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			save(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Creates an empty map and fills it from the file; the stream is closed even when loading
	 * throws.
	 */
	public static HnnPredictorMap loadObject(String fileName) {
		ObjectInputStream in;
		HnnPredictorMap map;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			map = new HnnPredictorMap();
			map.load(in);
		} finally {
			in.close();
		}

		return map;
	}

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
		public Descriptor(String tag, Attributes attr, Node parent,
				Document document) {
			super(tag, attr, parent, document);
		}

		@Override
		public final Class getType() {
			return HnnPredictorMap.class;
		}

		/**
		 * Called for each child descriptor with this map as parent. Only results that are
		 * predictors are put into the map, other results are returned unchanged, and the child
		 * descriptor is removed once done is true.
		 */
		@Override
		public Object buildDescriptor(
				com.jalmevan.xcalibur.xml.Descriptor descr, Object parent,
				boolean done) throws Throwable {
			Object result = descr.getObject(done);

			if (result instanceof HnnPredictor)
				((HnnPredictorMap) parent).put((HnnPredictor) result);
			if (done)
				removeChild(descr);

			return result;
		}

		/**
		 * With an href attribute the map starts from the referenced file, otherwise it starts
		 * empty. In both cases child elements are built afterwards by buildNodes, so XML children
		 * add to whatever the file already held.
		 */
		public Object buildObject(boolean done) throws Throwable {
			String name;
			HnnPredictorMap result = null;

			name = getAttribute("href");
			if (name != null) {
				Log.getInfo().writeln("<HnnPredictorMap href=\"" + name + "\"/>");
				result = HnnPredictorMap.loadObject(href2fileName(name));
			} else
				result = new HnnPredictorMap();
			if (done)
				setObject(result);
			buildNodes(result, false);

			return result;
		}
	}
}
