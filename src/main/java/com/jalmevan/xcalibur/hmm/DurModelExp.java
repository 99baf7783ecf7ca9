package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Exponential duration model, parameterized by a mean, a standard deviation and a weight.
 *
 */
public class DurModelExp extends DurModel
{

	public DurModelExp(String name, double mean, double stdDev, double weight) {
		super(DurModelExp_(name, mean, stdDev, weight));
	}

	public static native long DurModelExp_(String name, double mean, double stdDev, double weight);

	public DurModelExp(ObjectInputStream inputStream, DurModelMap durModelMap) {
		super(DurModelExp_(inputStream, durModelMap));
	}
	private static native long DurModelExp_(ObjectInputStream inputStream, DurModelMap durModelMap);
	protected DurModelExp(long cppObject) {
		super(cppObject);
	}

	/** Return the mean of this duration model. */
	public native double getMean();

	/** Return the standard deviation of this duration model. */
	public native double getStdDev();

	/** Return the weight applied to the duration penalties of this model. */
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
			return DurModelExp.class;
		}

		@Override
		public DurModel buildObject(DurModelMap durModelMap, boolean forRef)
			throws Throwable
		{
			// name is required (second argument true); mean falls back to 0.0 and stddev to 1.0.
			String name = getAttribute("name", true);
			double mean = getDoubleAttribute("mean", 0.0);
			double stddev = getDoubleAttribute("stddev", 1.0);
			// Without a weight attribute the map's default weight is read at this point; changing
			// the map's weight afterwards does not alter the value passed here.
			double weight = getDoubleAttribute("weight", durModelMap.getDurWeight());
			DurModelExp durModel = new DurModelExp(name, mean, stddev, weight);
			// The model is entered in the map whatever forRef is; setObject only adds the
			// descriptor reference.
			durModelMap.put(durModel);
			if (forRef) {
				setObject(durModel);
			}
			return durModel;
		}
	}
}
