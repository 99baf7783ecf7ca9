/*
 * Named property that holds an array of HistogramFloat objects in a native peer. getValue returns
 * the whole array and getValueAt returns the entry at one position. Descriptor builds one from
 * XML.
 */
package com.jalmevan.xcalibur.util;

public class PropertyHistogramSet extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public PropertyHistogramSet(String key, HistogramFloat[] values) {super(PropertyHistogramSet_(key,values));}

	static private native long PropertyHistogramSet_(String key, HistogramFloat[] values);

// public methods

	protected PropertyHistogramSet(long peer) {super(peer);}

	public native HistogramFloat[] getValue();
	public native HistogramFloat getValueAt(int pos);

	public static class Descriptor extends Property.Descriptor
	{
		public Descriptor(String tag, com.jalmevan.xcalibur.xml.Attributes attrs,
				com.jalmevan.xcalibur.xml.Node parentNode, com.jalmevan.xcalibur.xml.Document doc)
		{	super(tag, attrs, parentNode, doc);}

		// abstract method definitions
		public Class getType() {return PropertyHistogramSet.class;}

		/**
		 * The array handed to the native constructor has 32 slots, each null as Java array
		 * allocation leaves them. On the first pass the object is registered with setObject before
		 * buildNodes runs.
		 */
		public Object buildObject(boolean first) throws Throwable
		{
			String name = getAttribute("name", true);
			getFloatArrayAttribute("value", true);
			HistogramFloat[] histograms = new HistogramFloat[32];
			PropertyHistogramSet object = new PropertyHistogramSet(name, histograms);
			if (first) {setObject(object);}
			buildNodes(object, first);
			return object;
		}
	}
}
