package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.feature.FeatureFrame;

/**
 * Combines several ModelerFeature instances, each with its own weight, behind the single
 * ModelerFeature interface. Label and name lookups are answered by the combined modeler, not by
 * any single member.
 */
public class ModelerFeatureInt extends ModelerFeature
{
	/**
	 * Both arrays go to the native factory in one call. Only the resulting handle reaches the
	 * superclass, so no Java-side check of array lengths is made here.
	 */
	public ModelerFeatureInt(ModelerFeature[] modelers, double[] logWeights)
	{ super(ModelerFeatureInt_(modelers, logWeights)); }
	
	/**
	 * Returns the handle that the public constructor hands to ModelerFeature.
	 */
	private static native long ModelerFeatureInt_(ModelerFeature[] modelers, double[] logWeights);
	
	/**
	 * Wraps an existing native handle without building a new interpolated modeler.
	 */
	protected ModelerFeatureInt(long handle)
	{ super(handle); }

	/**
	 * Interpolated modeler as a text string.
	 * @return the string
	 */
	public native String toString();
	
	/**
	 * Get the number of interpolated ModelerFeatures.
	 * @return size
	 */
	public native int getSize();

	/**
	 * Get the number of labels.
	 * @return number of labels
	 */
	public native int getModelN();
	
	/**
	 * Get the index for a given label
	 * @param label name representing integer label
	 * @return the index for integer label 
	 */
	public native int indexOf(String label);
	
	/**
	 * Determine whether labels are defined
	 * @return true if labels are defined.
	 */
	public native boolean hasNames();
	
	/**
	 * Get the label for a given index
	 * @param index integer label
	 * @return the label for index
	 */
	public native String nameOf(int index);
	
	/**
	 * Get the interpolated modeler at index 
	 * @param index of modeler
	 * @return the modeler for index
	 */
	public native ModelerFeature getModelerFeature(int index);
	
	/**
	 * Get the weight of interpolated modeler at index
	 * @param index of modeler
	 * @return weight of interpolated modeler at index
	 */
	public native double getWeight(int index);
	
	/**
	 * Set the weight to a given value for a given modeler at index
	 * @param index modeler
	 * @param weight the weight
	 */
	public native void setWeight(int index, double weight);
	
	/**
	 * Get the index of interpolated modeler for a given name
	 * @param name of modeler
	 * @return the index
	 */
	public native int getIndex(String name);
	
    /**
     * Gives integer labels for feature vector
     * @param frame feature vector frame
     * @param index frame index
     * @param labels mode labels for element in frame
     */
	public native double[] score(FeatureFrame frame, int index, int[] labels);
	
	/**
	 * Gives integer label for feature vector
	 * @param frame feature vector frame
	 * @param index frame index
	 * @param label mode labels for element in frame
	 */
	public native double score(FeatureFrame frame, int index, int label);
	
	/**
	 * Accumulate the feature vector value with the same integer label probability into the modeler distribution
	 * @param frame feature vector frame
	 * @param index frame index
	 * @param label integer label for element in frame
	 * @param weight of accumulate value
	 */
	public native void modelAccu(FeatureFrame frame, int index, int label, double weight);
}
