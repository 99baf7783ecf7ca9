/*
 * Provides a second GaussSelector tree with the same API shape as XTree: native construction over
 * a GaussPool or MixGaussMap with a depth and dimension count, or from a stream. It has
 * per-instance beam width and start depth, plus static iteration, trial and distance-threshold
 * limits. The nested Descriptor builds it from XML by the same routes as XTree's. Here, though,
 * depth, beamWidth and startDepth are read with no default in this code, leaving absent attributes
 * to the single-argument getters, and only dimN falls back to the source's getDimN().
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

public class XTree8Linear extends GaussSelector {

	protected static native long XTree8Linear_(GaussPool parGaussPool, int parDepth, int parDimN);
		/**
		 * The two-argument forms take the dimension count from the source's getDimN(), so
		 * XTree8Linear(pool, d) equals XTree8Linear(pool, d, pool.getDimN()).
		 */
		public XTree8Linear(GaussPool parGaussPool, int parDepth)
			{ super(XTree8Linear_(parGaussPool, parDepth, parGaussPool.getDimN())); }
		public XTree8Linear(GaussPool parGaussPool, int parDepth, int parDimN)
			{ super(XTree8Linear_(parGaussPool, parDepth, parDimN)); }

	protected static native long XTree8Linear_(MixGaussMap parMixGaussMap, int parDepth, int parDimN);
		public XTree8Linear(MixGaussMap parMixGaussMap, int parDepth)
			{ super(XTree8Linear_(parMixGaussMap, parDepth, parMixGaussMap.getDimN())); }
		public XTree8Linear(MixGaussMap parMixGaussMap, int parDepth, int parDimN)
			{ super(XTree8Linear_(parMixGaussMap, parDepth, parDimN)); }

	protected static native long XTree8Linear_(ObjectInputStream parInputStream);
		public XTree8Linear(ObjectInputStream parInputStream)
			{ super(XTree8Linear_(parInputStream)); }

	/**
	 * Passes an existing long to the GaussSelector constructor without calling a native factory.
	 */
	protected XTree8Linear(long parHandle)
		{ super(parHandle); }

	public native float getBeamWidth();
	public native void setBeamWidth(float parBeamWidth);

	public native int getStartDepth();
	public native void setStartDepth(int parStartDepth);

	public native int getDimN();
	public native int getDepth();
	/**
	 * Static natives, so these limits are set for the class rather than for one tree.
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
				{ saveObject(outputStream); }
			finally
				{ outputStream.close(); }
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
			{ return XTree8Linear.class; }

		public Object buildObject(MixtureMap parMixtureModel, boolean parRoot)
			throws Throwable
			{
			// Forwards to the GaussPool overload with the pool reached through the mixture's
			// GaussSetMap, so both routes read the same attributes.
			return buildObject(parMixtureModel.getGaussSetMap().getGaussPool(), parRoot);
			}

		public Object buildObject(GaussPool parGaussPool, boolean parRoot)
			throws Throwable
			{
			// No default is passed for depth, beamWidth or startDepth, so how an absent attribute
			// is treated is decided by the single-argument getters; dimN falls back to the pool's
			// dimension count.
			int startDepth, depth = getIntAttribute("depth");
			int dimN = getIntAttribute("dimN", parGaussPool.getDimN());
			float beamWidth = getFloatAttribute("beamWidth");
			startDepth = getIntAttribute("startDepth");
			XTree8Linear obj = new XTree8Linear(parGaussPool, depth, dimN);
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
			int startDepth, depth = getIntAttribute("depth");
			int dimN = getIntAttribute("dimN", parMixGaussMap.getDimN());
			float beamWidth = getFloatAttribute("beamWidth");

			startDepth = getIntAttribute("startDepth");

			// attachToModeler defaults to false; when true, the tree is attached to the
			// MixGaussMap before registration and before its children are built.
			boolean doAttach = getBooleanAttribute("attachToModeler", false);

			XTree8Linear obj = new XTree8Linear(parMixGaussMap, depth, dimN);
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
			int depth = getIntAttribute("depth");
			int startDepth = getIntAttribute("startDepth");
			
			// The tree comes wholly from the file named by href; the stream is closed in finally
			// even when construction throws.
			String href = getAttribute("href", true);
			Log.getInfo().write("<XTree8Linear href=\""+href+"\"/>\n");
			ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(href2fileName(href)));
			XTree8Linear obj;
			try
				{ obj = new XTree8Linear(inputStream); }
			finally
				{ inputStream.close(); }
			// The beamWidth attribute replaces whatever beam width was loaded; start depth is not
			// set again, so it keeps the loaded value.
			float beamWidth = getFloatAttribute("beamWidth");
			obj.setBeamWidth(beamWidth);
			if(parRoot)
				setObject(obj);
			// Children are built after the loaded tree has been registered as root, as in the
			// other build routes.
			buildNodes(obj, parRoot);
			return obj;
			}
		}
	}
