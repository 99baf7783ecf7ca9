/*
 * Exposes a collection of named StcItem entries whose state is held natively: each public
 * constructor gets a long from a native factory and passes it to RefObject, and nearly every
 * accessor, put overload and accumulator operation is a native call. The String-based save and
 * load methods open a file stream, delegate to the matching stream overload and close the stream
 * in a finally block. The nested Descriptor builds a map from an XML node, either loading it from
 * the file named by href or starting from a new default map. It then applies attribute overrides,
 * and each StcItem child is stored in the map through put.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class StcMap extends RefObject {

	public StcMap()
		{ super(StcMap_()); }
	public static native long StcMap_();

	public StcMap(ObjectInputStream parStream)
		{ super(StcMap_(parStream)); }
	public static native long StcMap_(ObjectInputStream parStream);

	/**
	 * Passes a given long straight to RefObject instead of asking a native factory for one; being
	 * protected, it is reachable only from subclasses and this package.
	 */
	protected StcMap(long parHandle)
		{ super(parHandle); }

	public native String toString();

	public native boolean getSampling();
	public native void setSampling(boolean parSampling);

	public native int getIterN();
	public native void setIterN(int parIterN);

	public native double getPruneT();
	public native void setPruneT(double parPruneT);

	public native double getCacheHitRate();
	public native double getCacheMissRate();

	public native int getSize();

	public native StcItem get(String parName);
	public native int getIndex(String parName);
	public native StcItem getAt(int parIndex);
	public native int put(StcItem parItem);
	/**
	 * Each put overload returns an int from native code; the name-plus-size forms take the same
	 * parameter lists as the StcMatrix constructors.
	 */
	public native int put(String parName, StcMatrix parMatrix);
	public native int put(String parName, int parBlockN);
	public native int put(String parName, int parDimN, int parBlockN);
	public native int put(String parName, int parDimN, int parBlockN, int parBlockX);

	public native int put(String parName, int[] parDimX);

	public native boolean hasAccus();
	public native StcCacheAccu getStcCacheAccu();

	public native void createAccus(GaussPool parGaussPool);
	public native void createAccus(GaussPool parGaussPool, int parAccuN);
	public native void wasteAccus();
	public native void clearAccus();
	public native void flushAccus();
	public native StcAccu getStcAccu(int parIndex);

	/**
	 * If saveAccus(stream) throws, the finally block still closes the stream and the exception
	 * propagates; if opening the file fails, no stream exists and nothing is closed.
	 */
	public void saveAccus(String parFileName)
		{
		ObjectOutputStream logStream = new ObjectOutputStream(new FileOutputStream(parFileName));
		try
			{ saveAccus(logStream); }
		finally
			{ logStream.close(); }
		}

	public native void saveAccus(ObjectOutputStream parStream);
	public native void loadAccus(ObjectInputStream parStream);

	/**
	 * Reads accumulators back through the stream overload and closes the file afterwards, even
	 * when reading throws.
	 */
	public void loadAccus(String parFileName)
		{
		ObjectInputStream logStream = new ObjectInputStream(new FileInputStream(parFileName));
		try
			{ loadAccus(logStream); }
		finally
			{ logStream.close(); }
		}

	public native void saveObject(ObjectOutputStream parStream);

	public void saveObject(String parFileName)
		{
		ObjectOutputStream logStream = new ObjectOutputStream(new FileOutputStream(parFileName));
		try
			{ saveObject(logStream); }
		finally
			{ logStream.close(); }
		}

	/**
	 * The map is built inside try, so the stream is closed before the caller receives the map, and
	 * a failed read still closes it.
	 */
	public static StcMap loadObject(String parFileName)
		{
		ObjectInputStream logStream = new ObjectInputStream(new FileInputStream(parFileName));
		try
			{ return new StcMap(logStream); }
		finally
			{ logStream.close(); }
		}

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
		{
		public Descriptor
			(
			String parName, Attributes parAttributes, Node parNode, Document parDocument
			)
			{
			super(parName, parAttributes, parNode, parDocument);
			}

		public final Class getType()
			{ return StcMap.class; }

		/**
		 * Takes the object the child descriptor yields for parRoot and adds it to the StcMap in
		 * parObject only when it is non-null and the child is an StcItem descriptor; objects from
		 * other children are returned without being stored.
		 */
		public Object buildDescriptor
			(
			com.jalmevan.xcalibur.xml.Descriptor parDescriptor, Object parObject, boolean parRoot
			)
			throws Throwable
			{
			Object obj = parDescriptor.getObject(parRoot);
			if(obj != null && parDescriptor instanceof StcItem.Descriptor)
				{
				StcMap stcMap = (StcMap)parObject;
				StcItem stcItem = (StcItem)obj;
				stcMap.put(stcItem);
				}

			// When building as root, removeChild is called on the child descriptor after its
			// object has been taken.
			if(parRoot)
				removeChild(parDescriptor);

			return obj;
			}

		public Object buildObject(boolean parRoot) throws Throwable
			{
			StcMap obj = null;
			// With href, the map comes from the file it names; without it, a new default map is
			// created.
			String href = getAttribute("href");
			if(href != null)
				{
				Log.getInfo().writeln("<StcMap href=\""+href+"\"/>");
				obj = StcMap.loadObject(href2fileName(href));
				}
			else obj = new StcMap();

			// Each attribute defaults to the value the map already holds, so an absent attribute
			// keeps the loaded or default setting; e.g. a file with iterN 5 and no iterN attribute
			// leaves 5.
			obj.setIterN(getIntAttribute("iterN", obj.getIterN()));
			obj.setPruneT(getDoubleAttribute("pruneT", obj.getPruneT()));
			obj.setSampling(getBooleanAttribute("sampling", obj.getSampling()));

			// As root, the map is registered as this descriptor's object before buildNodes runs
			// over the children.
			if(parRoot) setObject(obj);
			buildNodes(obj, parRoot);

			return obj;
			}
		}
	}
