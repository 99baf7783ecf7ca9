/*
 * Wraps a native duration model whose per-duration penalties come from a float table scaled by a
 * weight; each constructor passes the handle from a native factory to DurModel. The nested
 * descriptor reads the name, penalties and weight from XML attributes, creates the model, enters
 * it in the given DurModelMap, and registers it as the descriptor's object only when forRef is
 * true.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Tabulated DurModel. The penalties (see {@link DurModel#incrPenalty(byte) }) are given by
 * a table.
 *
 */
public class DurModelTable extends DurModel
{

	/** Create a duration model with the specified name and tabulated penalties. */
	public DurModelTable(String name, float[] penalties, double weight) {
		super(DurModelTable_(name, penalties, weight));
	}
	private static native long DurModelTable_(String name, float[] penalties, double weight);

	public DurModelTable(ObjectInputStream inputStream, DurModelMap durModelMap) {
		super(DurModelTable_(inputStream, durModelMap));
	}
	private static native long DurModelTable_(ObjectInputStream inputStream, DurModelMap durModelMap);
	protected DurModelTable(long cppObject) {
		super(cppObject);
	}

	public native double getWeight();

	public static class Descriptor extends DurModel.Descriptor
	{
		private static final long serialVersionUID = 1L;

		public Descriptor(String name, Attributes attributes, Node parent, Document document)
			throws Throwable
		{
			super(name, attributes, parent, document);
		}

		public final Class<?> getType() {
			return DurModelTable.class;
		}

		@Override
		public DurModel buildObject(DurModelMap durModelMap, boolean forRef)
			throws Throwable
		{
			String name = getAttribute("name", true);
			float[] penalties = getFloatArrayAttribute("penalties");
			// Without a weight attribute, the map's current default from getDurWeight is used, so
			// calling setDurWeight on the map before building changes the result.
			double weight = getDoubleAttribute("weight", durModelMap.getDurWeight());
			DurModelTable durModel = new DurModelTable(name, penalties, weight);
			// The model is put in the map even when forRef is false, so it stays reachable by name
			// through the map.
			durModelMap.put(durModel);
			if (forRef) {
				setObject(durModel);
			}
			return durModel;
		}
	}
}
