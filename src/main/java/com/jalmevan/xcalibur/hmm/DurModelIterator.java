package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator over a DurModelMap. Indices can have gaps after removals, so walk with next() and
 * isNull() instead of counting to getSize().
 */
public class DurModelIterator extends RefObject
	implements IndexIterator
{

	/**
	 * There is no public constructor; iterators come from native calls such as DurModelMap.begin()
	 * and DurModelMap.find().
	 */
	protected DurModelIterator(long cppObject) {
		super(cppObject);
	}

	/**
	 * The upper bound for this value is DurModelMap.getMaxSize(), not getSize().
	 */
	public final native int getIndex();

	/** Position pointing past the last element. */
	public final native int getSize();

	/** Return true if the iterator does not point to a valid element. */
	public final native boolean isNull();

	/**
	 * Return true if the map is not empty (there is at least one element that can be
	 * loaded by {@link #getDurModel() } for example).
	 */
	public final native boolean hasElements();

	/** Return the DurModelMap that this object is iterating over. */
	public native DurModelMap getDurModelMap();

	/** Return the name of the DurModel the iterator points to. */
	public native String getName();

	/**
	 * Advance to the next object in the map. This object may not point to a valid
	 * model after calling this function.
	 *
	 * @return true if we are pointing at a valid model, false otherwise.
	 */
	public final native boolean next();

	/**
	 * Return the duration model that this object is pointing to.
	 *
	 * @see DurModelMap#get
	 */
	public native DurModel getDurModel();

	/**
	 * Search for the specified model and set internal pointer at the desired
	 * location. If no matching duration model is found this object will point past
	 * the last element in the map.
	 *
	 * @param name Name of the duration model to search for.
	 * @return true of a model was found, false otherwise
	 */
	public native boolean find(String name);

	/** Load user defined data from input stream. */
	public native void load(ObjectInputStream inputStream);
	/** Save user defined data to output stream. */
	public native void save(ObjectOutputStream outputStream);

}
