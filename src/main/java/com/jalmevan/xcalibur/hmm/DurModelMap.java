package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

/**
 * Container for {@link DurModel} objects.
 *
 */
public class DurModelMap extends RefObject
{

	/** Map with specified weight. */
	public DurModelMap(double durWeight) {
		// durWeight becomes the default weight for models whose descriptors give no weight
		// attribute.
		super(DurModelMap_(durWeight));
	}
	private static native long DurModelMap_(double durWeight);

	/** Load object from input stream. */
	public DurModelMap(ObjectInputStream inputStream) {
		super(DurModelMap_(inputStream));
	}
	public static native long DurModelMap_(ObjectInputStream inputStream);
	protected DurModelMap(long cppObject) {
		super(cppObject);
	}

	private static final long serialVersionUID = 1L;

	/** Return the number of elements in the duration model map. */
	public native int getSize();

	/**
	 * This function should be used to know the maximum possible value for {@link DurModelIterator#getIndex() }
	 * instead of {@link #getSize() }. </br> You can not assume that valid indices will range from
	 * 0 to {@link #getSize() } because some models could be removed from an existing map.
	 *
	 * @return Upper bound index for an iterator pointing to a valid model.
	 */
	public native int getMaxSize();

	/**
	 * Return the index value used as a null index.
	 *
	 * @return Index value to be used as a null index for this map.
	 */
	public native int getNull();

	/** Return true if <code>index == getNull()</code>. */
	public native boolean isNull(int index);

	/**
	 * Return the default weight used for duration models that do not specify their own weight.
	 *
	 * @return Default duration weight.
	 */
	public native double getDurWeight();

	/**
	 * Set the default duration weight.
	 *
	 * @see #getDurWeight() .
	 */
	public native void setDurWeight(double weight);

	/** Enter a duration model in the map. */
	public native void put(DurModel durModel);

	/**
	 * Erase the specified model from the map.
	 *
	 * @param name The name of the model to remove.
	 * @return Number of entries that were removed (0 if the name was not found in the map).
	 */
	public native int remove(String name);

	/**
	 * Return the duration model with the given name.
	 *
	 * @param name Name of the model.
	 */
	public native DurModel get(String name);

	/**
	 * Find the index of a duration model.
	 *
	 * @param name Name of the model.
	 * @return A null index if the model does not exist in this map.
	 */
	public native int getIndex(String name);

	/** Return the duration model given its index. */
	public native DurModel getAt(int index);

	/**
	 * Return an iterator pointing at the beginning of the map.
	 *
	 * @see DurModelIterator
	 */
	public native DurModelIterator begin();

	/**
	 * Find the specified model in the map. If the model is found, the returned
	 * iterator will be positionned on this model. Otherwise, the iterator will point
	 * past the last valid model of this map.
	 *
	 * @param name Name of the model to find.
	 * @return An iterator pointing at the specified model or past the last element if no
	 * matching model was found.
	 */
	public native DurModelIterator find(String name);

	/**
	 * Read order must match saveObject(String): the stream constructor consumes the object data,
	 * then load() reads the user data that save() wrote after it.
	 */
	public static DurModelMap loadObject(String href)
	{
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(href));
		try {
			DurModelMap map = new DurModelMap(is);
			map.load(is);
			return map;
		} finally {
			is.close();
		}
	}

	public void saveObject(String href)
	{
		// Object data is written before user data; loadObject reads them back in the same order.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(href));
		try {
			saveObject(os);
			save(os);
		} finally {
			os.close();
		}
	}

	/** Save object. */
	public native void saveObject(ObjectOutputStream outputStream);

	/** Load user defined data from input stream. */
	public native void load(ObjectInputStream inputStream);
	/** Save user defined data to output stream. */
	public native void save(ObjectOutputStream outputStream);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String name, Attributes attributes, Node parent, Document document) {
			super(name, attributes, parent, document);
		}

		public final Class<?> getType() {
			return DurModelMap.class;
		}

		/**
		 * With href the map comes from that file; without it a new map is created with durWeight
		 * defaulting to 1.0. Duration model children are added in both cases.
		 */
		public Object buildObject(boolean forRef)
			throws Throwable
		{
			DurModelMap durModelMap = null;
			String href = getAttribute("href");
			if (href != null) {
				durModelMap = DurModelMap.loadObject(href2fileName(href));
				// Defaults to the weight stored in the file, so leaving out the attribute keeps it
				// unchanged.
				double durWeight = getDoubleAttribute("durWeight", durModelMap.getDurWeight());
				durModelMap.setDurWeight(durWeight);
				Log.getInfo().writeln("<DurModelMap href=\"" + href + "\" durWeight=\""
					+ durWeight + "\"/>");
			} else {
				double durWeight = getDoubleAttribute("durWeight", 1.0);
				durModelMap = new DurModelMap(durWeight);
			}
			// The map is set before the child models are built.
			if (forRef) {
				setObject(durModelMap);
			}

			NodeList children = getChildNodes();
			int n = children.getLength();
			int i;
			for (i = 0; i < n; i++) {
				Node child = children.item(i);
				// Child models get this map passed directly through the two-argument buildObject,
				// so their own map_ lookup is not used. Children of other types are not built.
				if (child instanceof DurModel.Descriptor) {
					((DurModel.Descriptor) child).buildObject(durModelMap, forRef);
				}
				removeChild(child);
			}
			return durModelMap;
		}
	}
}
