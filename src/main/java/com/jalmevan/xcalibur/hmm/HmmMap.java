package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.inducer.Context;
import com.jalmevan.xcalibur.inducer.Inducer;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Container for context-dependent HMMs.
 *
 */
public class HmmMap extends HmmSet
{

	/**
	 * modelInducer keys the context-dependent models and topoInducer the topologies;
	 * getModelInducer and getTopoInducer return them.
	 */
	public HmmMap(Inducer modelInducer, Inducer topoInducer) {
		super(HmmMap_(modelInducer, topoInducer));
	}
	private static native long HmmMap_(Inducer modelInducer, Inducer topoInducer);

	public HmmMap(ObjectInputStream inputStream) {
		super(HmmMap_(inputStream));
	}
	private static native long HmmMap_(ObjectInputStream inputStream);
	/**
	 * Also passes up handles for subclasses; HmmMap itself hands its native handle to HmmSet
	 * through this path.
	 */
	protected HmmMap(long cppObject) {
		super(cppObject);
	}

	public native void saveObject(ObjectOutputStream outputStream);

	/**
	 * Return the inducer used to key context dependent models.
	 *
	 * @return The model inducer.
	 *
	 * @exception IllegalStateException Thrown if no model modelInducer has been set.
	 */
	public native Inducer getModelInducer() throws IllegalStateException;

	/** Return the inducer used to key context dependent topologies. */
	public native Inducer getTopoInducer();

	/**
	 * Enter a context dependent model in the hmm map. The context will be used to
	 * generate model id with the model modelInducer. The context has to be synchronized with the
	 * context model id modelInducer.
	 *
	 * @param context Context of this model used as a key to the model inducer.
	 * @return Return index of entered model.
	 *
	 * @see Context
	 */
	public native int put(Context context);

	/**
	 * Return the id of a context dependent model. The
	 * context has to be synchronized with the context inducer used for this map.
	 *
	 * @param context Context of the model, used as a key to a model inducer.
	 * @return Index of the hmm or {@link #getNull() } if no model exists for this context.
	 *
	 * @see Context
	 */
	public native int getIndex(Context context);

	/**
	 * Return an array of contexts that were used to build the model context
	 * pertaining to the given context.
	 *
	 * @param context input context that will be used to get the modeler contexts.
	 * @return An array of modeler contexts associated with the input context.
	 */
	public native Context[] modelerContextArray(Context context);

	public native short getMaxLeftContext();

	public native short getMaxRightContext();

	public native short getMaxLeftXWContext();

	public native short getMaxRightXWContext();

	/** Create a cache that will store model and topo indices. */
	public native void createCache(int size);

	/** Destroy any existing model and topo indices cache. */
	public native void deleteCache();

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{

		public Descriptor(String name, Attributes attributes, Node parent, Document document) {
			super(name, attributes, parent, document);
		}

		public final Class getType() {
			return HmmMap.class;
		}

		/**
		 * Both inducers come from the caller, not from attributes. With forRef the map is set
		 * before buildNodes runs on the child nodes.
		 */
		public Object buildObject(Inducer modelInd, Inducer topoInd, boolean forRef)
			throws Throwable
		{
			HmmMap hmmMap = new HmmMap(modelInd, topoInd);
			if (forRef) {
				setObject(hmmMap);
			}
			buildNodes(hmmMap, forRef);
			return hmmMap;
		}
	}
}
