package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.feature.FeatureFrame;

/**
 * Abstract class for modelers that use feature vectors
 */
public class ModelerFeature extends com.jalmevan.xcalibur.modeler.Modeler
{
	/**
	 * Adopts a handle that already refers to a native modeler. Subclasses pass in the value
	 * returned by their own native factory, so this constructor builds nothing itself. It is
	 * protected, so a ModelerFeature is only obtained through a subclass or from a native method
	 * such as copy that returns one. The scoring and accumulation methods all act on that native
	 * object.
	 */
	protected ModelerFeature(long handle)
	{ super(handle); }
	
	/**
	 * Create a copy on this object
	 * @return the copy
	 */
	public native ModelerFeature copy();
	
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
	 * Score a sequence of feature vectors.
	 * @param featureBuffer feature vector frame matrix
	 * @param offset start of the frames within frame matrix
	 * @param length number of frames in the segment
	 */
	public native double scoreSequence(MatrixFloat featureBuffer, int offset, int length);
	
	/**
	 * Accumulate the feature vector value with the same integer label probability into the modeler distribution
	 * @param frame feature vector frame
	 * @param index frame index
	 * @param label integer label for element in frame
	 * @param weight of accumulate value
	 */
	public native void modelAccu(FeatureFrame frame, int index, int label, double weight);

	
	/**
	 * Indicate whether posterior is supported
	 * @return true if has probability for frame
	 */
	public native boolean hasPosteriors();

	/**
	 * Indicate whether has prior probability for label
	 * @return true if priors are available
	 */
	public native boolean hasPriors();
	
	/**
	 * Get the posterior for specific features for a given label
	 * @param frame feature vector frame
	 * @param index frame index
	 * @param model integer label for element in frame
	 * @return the posterior value indexed by label
	 */
	public native double posterior(FeatureFrame frame, int index, int model);
	
	/**
	 * Get the prior for label
	 * @param index mode label
	 * @return the prior value for specific label
	 */
	public native double prior(int index);

}
