/*
 * Native-backed property holding a language model, its interpolation weight and a string array of
 * cache content, with reset and a string form. It is built from a type string, from an object
 * input stream or from an existing handle, and saveObject writes it to an object output stream.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.lm.LanguageModel;
import com.jalmevan.xcalibur.util.Property;

public class PropertyLm extends Property {

	public PropertyLm(String t) {
		super(PropertyLm_(t));
	}

	private static native long PropertyLm_(String t);

	public PropertyLm(ObjectInputStream o) {
		super(PropertyLm_(o));
	}

	private static native long PropertyLm_(ObjectInputStream o);

	// instance constructor for object placement in C++ library
	protected PropertyLm(long cPtr) {
		super(cPtr);
	}

	public native String toString();

	public native void reset();

	public native void setLmInterpolationWeight(float lmInterpolationWeight);

	public native float getLmInterpolationWeight();

	public native void setLm(LanguageModel lm);

	public native LanguageModel getLm();

	public native String[] getCacheContent();

	public native void setCacheContent(String[] cacheContent);

	public native void saveObject(ObjectOutputStream o);
}
