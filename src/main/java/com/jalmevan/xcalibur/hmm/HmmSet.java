package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Container for {@link Hmm Hmms}, built from a topology map and a modeler.
 *
 */
public class HmmSet extends RefObject
{

	/**
	 * Construct a hmm set.
	 *
	 * @param topoSet An existing topology set.
	 * @param modeler A Modeler
	 */
	public HmmSet(TopoMap topoSet, ModelerFeature modeler) {
		// topoSet is what getTopoMap returns; the modeler can be replaced later with setModeler.
		super(HmmSet_(topoSet, modeler));
	}
	private static native long HmmSet_(TopoMap topoSet, ModelerFeature modeler);

	/**
	 * HmmMap uses this constructor to pass up the handle made by its own native factory.
	 */
	protected HmmSet(long cppObject) {
		super(cppObject);
	}

	/**
	 * Return number of HMM in the set.
	 *
	 * @return The size of the set.
	 * @see #getNull
	 */
	public native int getSize();

	/**
	 * Return the maximum number of HMMs in this set. This size can be greater than
	 * the used size (getSize()).
	 *
	 * @return max possible size.
	 */
	public native int getMaxSize();

	/**
	 * Return an index that cannot be found in the set.
	 *
	 * @return An unfound index.
	 * @see #getSize
	 */
	public native int getNull();

	/** Return true if <code>index == getNull()</code>. */
	public native boolean isNull(int index);

	/**
	 * Return the Modeler given at construction time.
	 *
	 * @return The modeler.
	 * @exception IllegalStateException exception thrown when no modeler has been set
	 * @see #setModeler
	 */
	public native ModelerFeature getModeler() throws IllegalStateException;

	/** Set the modeler to be used for model training. */
	public native void setModeler(ModelerFeature modeler);

	/**
	 * Return the topology map that was used to build this hmm set.
	 *
	 * @return hmm topo map.
	 */
	public native TopoMap getTopoMap();

	/**
	 * Return the model that is associated with this index.
	 *
	 * @param index Index of the model.
	 * @return The HMM.
	 * @see HmmMap#getIndex
	 */
	public native Hmm getAt(int index);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String name, Attributes attributes, Node parent, Document document) {
			super(name, attributes, parent, document);
		}

		public final Class getType() {
			return HmmSet.class;
		}

		/**
		 * Topology map and modeler come from the caller; with forRef the set is registered before
		 * buildNodes runs.
		 */
		public Object buildObject(TopoMap topoMap, ModelerFeature modeler, boolean forRef)
			throws Throwable
		{
			HmmSet hmmSet = new HmmSet(topoMap, modeler);
			if (forRef) {
				setObject(hmmSet);
			}
			buildNodes(hmmSet, forRef);
			return hmmSet;
		}
	}
}
