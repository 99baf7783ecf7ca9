package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Offer the possibility to filter some item from a label using some user defined criteria.
 *
 */
public class LabelFilter extends RefObject
{

	/** Create an empty filter. */
	public LabelFilter() {
		// A gamma weight of zero (null) means the item is skipped.
		super(LabelFilter_());
	}
	private static native long LabelFilter_();
	protected LabelFilter(long cppObject) {
		super(cppObject);
	}

	/**
	 * Return the weight to apply to the given item. A null weight means the item
	 * must be skipped.
	 *
	 * @param item Current item of the label.
	 * @return The weight of the item.
	 */
	public native double gamma(LabelItemIterator item);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String name, Attributes attributes, Node parent, Document document) {
			super(name, attributes, parent, document);
		}

		public Class getType() {
			return LabelFilter.class;
		}

		public Object buildObject(boolean forRef)
			throws Throwable
		{
			// With forRef the filter is registered before buildNodes runs on the child nodes.
			LabelFilter filter = new LabelFilter();
			if (forRef) {
				setObject(filter);
			}
			buildNodes(filter, forRef);
			return filter;
		}
	}
}
