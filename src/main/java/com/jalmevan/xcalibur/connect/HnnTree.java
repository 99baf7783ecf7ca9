/*
 * Models features with a tree of named items (nodes and leaves) whose scores come from a shared
 * predictor map. Almost all state sits behind a native handle. The Java code adds default
 * arguments, array setters that loop by index, file wrappers around the stream methods, and an XML
 * Descriptor. The Descriptor builds or partially loads a tree, overrides its settings from
 * attributes, and then puts child items into it. Training works through accumulators or samplers
 * that are created, filled through accu or modelAccu, saved, and cleared or destroyed.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.inducer.InducerTree;
import com.jalmevan.xcalibur.modeler.GaussAccuPoolDiag;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class HnnTree extends ModelerFeature {
	/**
	 * Builds an empty native tree from the predictor map and the feature dimension.
	 */
	public HnnTree(HnnPredictorMap pc, int dimN) {
		super(HnnTree_(pc, dimN));
	}

	private static native long HnnTree_(HnnPredictorMap pc, int dimN);

	protected HnnTree(long addr) {
		super(addr);
	}

	public native int getSize();

	public native HnnItem get(String name);

	public native int getIndex(String name);

	public native HnnItem getAt(int sub);

	public native int getDimN();

	public native int getRootX();

	public native void setRootX(int rootX);

	public native void setRoot(String root);

	public native String getRoot();

	public native int getChildBits();

	public native int leafN();

	public native int nodeN();

	public native boolean hasPredictorMap();

	public native void setPredictorMap(HnnPredictorMap pc);

	public native HnnPredictorMap getPredictorMap();

	public native int put(HnnItem item);

	public native void setIterN(int iterN);

	public native int getIterN();

	public native int addFromTree(InducerTree tree);

	/**
	 * Uses "N" as the join argument; the other clusterBU and clusterTD defaults use the same
	 * value.
	 */
	public String clusterBU(String[] pattern, double distT, double flushT) {
		return clusterBU(pattern, distT, flushT, "N");
	}

	public native String clusterBU(String[] pattern, double distT,
			double flushT, String join);

	public String clusterBU(double distT, double flushT) {
		return clusterBU(distT, flushT, "N");
	}

	public native String clusterBU(double distT, double flushT, String join);

	public String clusterTD(String[] pattern, int joinN, double distT,
			double flushT) {
		return clusterTD(pattern, joinN, distT, flushT, "N");
	}

	public native String clusterTD(String[] pattern, int joinN, double distT,
			double flushT, String join);

	public String clusterTD(int joinN, double distT, double flushT) {
		return clusterTD(joinN, distT, flushT, "N");
	}

	public native String clusterTD(int joinN, double distT, double flushT,
			String join);

	/**
	 * Uses "M" as the join argument, as merge(int) also does.
	 */
	public String merge(String name, int mergeN) {
		return merge(name, mergeN, "M");
	}

	public native String merge(String name, int mergeN, String join);

	public String merge(int flushN) {
		return merge(flushN, "M");
	}

	public native String merge(int flushN, String join);

	public native void update();

	public native void update(int x);

	public native void update(String pattern);

	public native int maxDepth();

	public native int reachableLeaves();

	public native int reachableNodes();

	public native int reachableItems();

	public native String trace(String name);

	public native void removeAllNodes();

	public native void setDesiredN(int min);

	public native void setDesiredN(int x, int min);

	/**
	 * Sets entry i to min[i] for each index; for example {5, 8} calls setDesiredN(0, 5) and then
	 * setDesiredN(1, 8). An empty array sets nothing.
	 */
	public void setDesiredA(int[] min) {
		int i;

		for (i = 0; i < min.length; ++i)
			setDesiredN(i, min[i]);
	}

	public native int getDesiredN(int x);

	public native void setDesiredAll();

	public native void setBufferN(int size);

	public native void setBufferN(int x, int size);

	/**
	 * Works like setDesiredA: {100, 200} calls setBufferN(0, 100) and setBufferN(1, 200).
	 */
	public void setBufferA(int[] size) {
		int i;

		for (i = 0; i < size.length; ++i)
			setBufferN(i, size[i]);
	}

	public native int getBufferN(int x);

	public native void setSamplePath(String name);

	public native String getSamplePath();

	// from ModelerFeature
	@Override
	public native boolean hasNames();

	@Override
	public native int getModelN();

	@Override
	public native int indexOf(String name);

	@Override
	public native String nameOf(int model);

	public native boolean getSDP();

	public native void setSDP(boolean sdp);

	public native double getSDPOffset();

	public native void setSDPOffset(double sdpOffset);

	public native double getPruneT();

	public native void setPruneT(double t);

	public native double getCountT();

	public native int setCountT(double span);

	public native boolean getDivPriors();

	public native void setDivPriors(boolean divPri);

	public native void setPriorWeight(double wt);

	public native double getPriorWeight();

	public native double score(FeatureFrame fr, int sub, String model);

	@Override
	public native double score(FeatureFrame fr, int rowA, int model);

	public native boolean getTrain();

	public native void setTrain(boolean train);

	public native boolean hasGaussAccuPool();

	public native GaussAccuPoolDiag getGaussAccuPool();

	public native void createAccus();

	public native void clearAccus();

	public native void destroyAccus();

	public native void saveAccus(ObjectOutputStream out);

	/**
	 * Closes the output file even if writing the accumulators throws.
	 */
	public void saveAccus(String fileName) {
		ObjectOutputStream out;

		out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveAccus(out);
		} finally {
			out.close();
		}
	}

	public native void loadAccus(ObjectInputStream in);

	public void loadAccus(String fileName) {
		ObjectInputStream in;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			loadAccus(in);
		} finally {
			in.close();
		}
	}

	public native void clearCounts();

	public native void count(int model);

	/**
	 * Forwards with rfDimP 0.0 and push false; the one-argument form also passes push false.
	 */
	public void createSamplers() {
		createSamplers(0.0, false);
	}

	public void createSamplers(double rfDimP) {
		createSamplers(rfDimP, false);
	}

	public native void createSamplers(double rfDimP, boolean push);

	public native void clearSamplers();

	public native void destroySamplers();

	public native void accu(FeatureFrame fr, int sub, int model, double weight);

	// from ModelerFeature
	@Override
	public native void modelAccu(FeatureFrame fr, int sub, int model,
			double weight);

	/**
	 * Both short forms pass push as true, and this one passes schedN as 0.
	 */
	public void saveSamplers() {
		saveSamplers(0, true);
	}

	public void saveSamplers(int schedN) {
		saveSamplers(schedN, true);
	}

	public native void saveSamplers(int schedN, boolean push);

	public native double modelPrior(int model);

	public native double modelPosterior(FeatureFrame fr, int sub, int model);

	// stream I/O
	public HnnTree(ObjectInputStream in) {
		super(HnnTree_(in));
	}

	private static native long HnnTree_(ObjectInputStream in);

	public native void saveObject(ObjectOutputStream out);

	public void saveObject(String fileName) {
		ObjectOutputStream out;

		out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Writes through the native partial writer; the matching reader is loadPartial, which needs a
	 * predictor map supplied by the caller.
	 */
	public void savePartial(String fileName) {
		ObjectOutputStream out;

		out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			savePartial(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The predictor map is passed in, not read from the file, so the caller must supply the map
	 * the tree was built against. The stream is closed even on failure.
	 */
	public static HnnTree loadPartial(String fileName, HnnPredictorMap pc) {
		ObjectInputStream in;
		HnnTree result;

		in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			result = loadPartial(in, pc);
		} finally {
			in.close();
		}

		return result;
	}

	public native void savePartial(ObjectOutputStream out);

	public static native HnnTree loadPartial(ObjectInputStream in,
			HnnPredictorMap pc);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
		public Descriptor(String tag, Attributes attr, Node parent,
				Document document) {
			super(tag, attr, parent, document);
		}

		@Override
		public final Class getType() {
			return HnnTree.class;
		}

		/**
		 * Puts only HnnItem results into the parent tree and returns any other result unchanged;
		 * the child descriptor is dropped once done is true.
		 */
		@Override
		public Object buildDescriptor(
				com.jalmevan.xcalibur.xml.Descriptor descr, Object parent,
				boolean done) throws Throwable {
			Object result = descr.getObject(done);

			if (result instanceof HnnItem)
				((HnnTree) parent).put((HnnItem) result);
			if (done)
				removeChild(descr);

			return result;
		}

		/**
		 * Builds without a predictor map, passing null through to the tree.
		 */
		public Object buildObject(boolean done) throws Throwable {
			return buildObject(null, done);
		}

		public Object buildObject(HnnPredictorMap pc, boolean done)
				throws Throwable {
			String name;
			int dimN, i;
			int[] arr;
			HnnTree result = null;

			// dimN is read here but used only when no href is given, because a loaded tree keeps
			// its own dimension.
			name = getAttribute("href");
			dimN = getIntAttribute("dimN");
			if (name != null) {
				Log.getInfo().writeln("<HnnTree href=\"" + name + "\"/>");
				result = HnnTree.loadPartial(href2fileName(name), pc);
			} else
				result = new HnnTree(pc, dimN);
			// Each setting falls back to the tree's current value, so an absent attribute leaves
			// the value from construction or from the file unchanged.
			result.setTrain(getBooleanAttribute("train", result.getTrain()));
			name = getAttribute("samplePath", false);
			if (name != null)
				result.setSamplePath(name);
			// Array attributes are applied index by index; for example bufferA "3 4" sets buffer 0
			// to 3 and buffer 1 to 4, assuming space-separated values. Indexes past the array keep
			// their values.
			arr = getIntArrayAttribute("bufferA");
			if (arr != null) {
				for (i = 0; i < arr.length; ++i)
					result.setBufferN(i, arr[i]);
			}
			arr = getIntArrayAttribute("desiredA");
			if (arr != null) {
				for (i = 0; i < arr.length; ++i)
					result.setDesiredN(i, arr[i]);
			}
			result.setCountT(getDoubleAttribute("countT", result.getCountT()));
			result.setDivPriors(getBooleanAttribute("divPriors", result
					.getDivPriors()));
			result.setPriorWeight(getDoubleAttribute("priorWeight", result
					.getPriorWeight()));
			result.setPruneT(getDoubleAttribute("pruneT", result.getPruneT()));
			result.setSDP(getBooleanAttribute("SDP", result.getSDP()));
			result.setSDPOffset(getDoubleAttribute("SDPOffset", result
					.getSDPOffset()));
			// The object is registered before the children are built, so the tree already exists
			// when buildNodes puts items into it.
			if (done)
				setObject(result);

			buildNodes(result, false);
			return result;
		}
	}
}
