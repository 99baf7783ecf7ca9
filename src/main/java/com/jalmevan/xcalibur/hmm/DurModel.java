package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Abstract duration model. Model values are the duration penalty for a single state, see {@link #basePenalty()},
 * {@link #incrPenalty(byte) }, and {@link #exitPenalty(byte) }.
 *
 */
public class DurModel extends RefObject {

	/** Create object from stream. */
	public DurModel(ObjectInputStream inputStream, DurModelMap durModelMap) {
		super(DurModel_(inputStream, durModelMap));
	}
	/**
	 * Wraps an existing native handle; subclasses pass up the handle their own native factory
	 * returned.
	 */
	protected DurModel(long cppObject) {
		super(cppObject);
	}
	private static native long DurModel_(ObjectInputStream inputStream, DurModelMap durModelMap);

	public static abstract class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		protected DurModelMap.Descriptor mapDesc_;
		protected DurModelMap map_;

		private static final long serialVersionUID = 1L;

		public Descriptor(String name, Attributes attributes, Node parent, Document document)
			throws Throwable
		{
			super(name, attributes, parent, document);
			mapDesc_ = null;
			map_ = null;
		}

		public abstract Class<?> getType();

		/**
		 * The implementations shown also put the new model into durModelMap before returning it.
		 */
		public abstract DurModel buildObject(DurModelMap durModelMap, boolean forRef)
			throws Throwable;

		/**
		 * The map is looked up and cached on the first call only, so later calls reuse map_ and
		 * the forRef of the first call decides how it was obtained.
		 */
		public Object buildObject(boolean forRef)
			throws Throwable
		{
			if (map_ == null) {
				mapDesc_ = (DurModelMap.Descriptor) getDescriptor(DurModelMap.class);
				map_ = (DurModelMap) mapDesc_.getObject(forRef);
			}
			return buildObject(map_, forRef);
		}

	}

	/** Return the name of this duration model. */
	public native String getName();

	/**
	 * Starting penalty for a duration model. See {@link #incrPenalty(byte) } and
	 * {@link #exitPenalty(byte) }.
	 */
	public native double basePenalty();
	/**
	 * Incremental penalty for each duration unit of a duration model. The duration
	 * penalty for a state is a sum of {@link #basePenalty() }, {@link #incrPenalty(byte) } for each
	 * duration added to the state, and {@link #exitPenalty(byte) }.
	 */
	public native double incrPenalty(byte duration);
	/**
	 * Penalty for a duration model to exit a state for a given duration. See
	 * {@link #incrPenalty(byte) } for more details.
	 *
	 * @see #incrPenalty(byte)
	 */
	public native double exitPenalty(byte duration);

	/** Save object. */
	public native void saveObject(ObjectOutputStream outputStream, DurModelMap map);

}
