/*
 * Provides a GaussSelector tree built natively over a GaussPool or a MixGaussMap to a given depth
 * and dimension count, or read back from a stream. Beam width and start depth are per-instance
 * native settings, while the iteration, trial and distance-threshold limits are static and so
 * belong to the class. The nested Descriptor builds one from XML from a MixtureMap by way of its
 * GaussPool, from a GaussPool, or from a MixGaussMap it may attach the tree to. With no source
 * given, it loads the file named by href.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class XTree extends GaussSelector {

	protected static native long XTree_(GaussPool parGaussPool, int parDepth, int parDimN);
		/**
		 * The two-argument forms take the dimension count from the source's getDimN(), so
		 * XTree(pool, 9) equals XTree(pool, 9, pool.getDimN()).
		 */
		public XTree(GaussPool parGaussPool, int parDepth)
			{ super(XTree_(parGaussPool, parDepth, parGaussPool.getDimN())); }
		public XTree(GaussPool parGaussPool, int parDepth, int parDimN)
			{ super(XTree_(parGaussPool, parDepth, parDimN)); }

	protected static native long XTree_(MixGaussMap parMixGaussMap, int parDepth, int parDimN);
		public XTree(MixGaussMap parMixGaussMap, int parDepth)
			{ super(XTree_(parMixGaussMap, parDepth, parMixGaussMap.getDimN())); }
		public XTree(MixGaussMap parMixGaussMap, int parDepth, int parDimN)
			{ super(XTree_(parMixGaussMap, parDepth, parDimN)); }

	protected static native long XTree_(ObjectInputStream parInputStream);
		public XTree(ObjectInputStream parInputStream)
			{ super(XTree_(parInputStream)); }

	/**
	 * Passes an existing long to the GaussSelector constructor without calling a native factory.
	 */
	protected XTree(long parHandle)
		{ super(parHandle); }

	public native float getBeamWidth();
	public native void setBeamWidth(float parBeamWidth);

	public native int getStartDepth();
	public native void setStartDepth(int parStartDepth);

	public native int getDimN();
	public native int getDepth();
	/**
	 * Static natives, so these limits are not tied to any one tree instance.
	 */
	public static native int getMaxIter();
	public static native void setMaxIter(int parMaxIter);
	public static native int getMaxTrial();
	public static native void setMaxTrial(int parMaxTrial);
	public static native double getDistThresh();
	public static native void setDistThresh(double parDistThresh);

	public native void saveObject(ObjectOutputStream parOutputStream);
		/**
		 * Opens the file, delegates to the stream overload and closes the stream in finally even
		 * when writing throws.
		 */
		public void saveObject(String parFileName)
			{
			ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(parFileName));
			try
				{
				saveObject(outputStream);
				}
			finally
				{
				outputStream.close();
				}
			}

	public static class Descriptor extends GaussSelector.Descriptor
		{
		public Descriptor
			(
			String parName, Attributes parAttributes, Node parNode, Document parDocument
			)
			{
			super(parName, parAttributes, parNode, parDocument);
			}

		public Class getType()
			{ return XTree.class; }

		/**
		 * Forwards to the GaussPool overload with the pool reached through the mixture's
		 * GaussSetMap, so both routes read the same attributes and defaults.
		 */
		public Object buildObject(MixtureMap parMixtureModel, boolean parRoot)
			throws Throwable
			{
			return buildObject(parMixtureModel.getGaussSetMap().getGaussPool(), parRoot);
			}

		public Object buildObject(GaussPool parGaussPool, boolean parRoot)
			throws Throwable
			{
			// Defaults apply when an attribute is absent: depth 9, dimN from the pool, beamWidth
			// 50, startDepth 1; e.g. a node with only depth="6" over a 39-dimension pool yields
			// depth 6, dimN 39, beam width 50, start depth 1.
			int startDepth, depth = getIntAttribute("depth", 9);
			int dimN = getIntAttribute("dimN", parGaussPool.getDimN());
			float beamWidth = getFloatAttribute("beamWidth", 50.F);
			startDepth = getIntAttribute("startDepth", 1);
			XTree obj = new XTree(parGaussPool, depth, dimN);
			obj.setBeamWidth(beamWidth);
			obj.setStartDepth(startDepth);
			// As root, the tree is registered as this descriptor's object before buildNodes builds
			// its children.
			if(parRoot)
				setObject(obj);
			buildNodes(obj, parRoot);
			return obj;
			}

		public Object buildObject(MixGaussMap parMixGaussMap, boolean parRoot)
			throws Throwable
			{
			int startDepth, depth = getIntAttribute("depth", 9);
			int dimN = getIntAttribute("dimN", parMixGaussMap.getDimN());
			float beamWidth = getFloatAttribute("beamWidth", 50.F);

			startDepth = getIntAttribute("startDepth", 1);

			// attachToModeler defaults to false; when true, the tree is attached to the
			// MixGaussMap before it is registered or its children are built.
			boolean doAttach = getBooleanAttribute("attachToModeler", false);

			XTree obj = new XTree(parMixGaussMap, depth, dimN);
			obj.setBeamWidth(beamWidth);
			obj.setStartDepth(startDepth);

			if(doAttach)
				parMixGaussMap.attachGaussSelector(obj);

			if(parRoot)
				setObject(obj);
			buildNodes(obj, parRoot);
			return obj;
			}

		public Object buildObject(boolean parRoot)
			throws Throwable
			{
			// Reads the whole tree from the file named by href; the stream is closed in finally
			// whether or not construction succeeds.
			String href = getAttribute("href", true);
			Log.getInfo().write("<XTree href=\""+href+"\"/>\n");
			ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(href2fileName(href)));
			XTree obj;
			try
				{
				obj = new XTree(inputStream);
				}
			finally
				{
				inputStream.close();
				}
			// Beam width is set again after loading, so the loaded value is replaced by the
			// attribute, or by 50 when it is absent; start depth is left as loaded.
			float beamWidth = getFloatAttribute("beamWidth", 50.F);
			obj.setBeamWidth(beamWidth);
			if(parRoot)
				setObject(obj);
			buildNodes(obj, parRoot);
			return obj;
			}
		}
	}
