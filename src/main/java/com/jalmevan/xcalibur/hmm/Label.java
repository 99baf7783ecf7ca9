package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.inducer.Inducer;
import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lattice.Hypo;

/**
 * Time-labeled frames. A label is composed of frames, instances from an instance map, and
 * optional states and/or words.
 */
public class Label extends RefObject
{

	/**
	 * Construct empty label with filename and number of mfcc coeffs.
	 *
	 * @param filename Name of the file this label is for.
	 * @param mfccCoeffN Number of mfcc coeffs in this label.
	 * @param labelMap Label map this label belongs to.
	 */
	public Label(String filename, int mfccCoeffN, LabelMap labelMap) {
		super(Label_(filename, mfccCoeffN, labelMap));
	}
	private static native long Label_(String filename, int mfccCoeffN, LabelMap labelMap);
	protected Label(long cppObject) {
		super(cppObject);
	}

	public static native Label newInstance(String filename, int mfccCoeffN, LabelMap labelMap);

	/** Return number of frames in this label. */
	public native int getSize();

	/** Return filename this label relates to. */
	public native String getName();

	/**
	 * Get number of MFCC coefficients without delta nor delta2.
	 * @return Number of coeffs of this label.
	 */
	public native int getFrameN();

	/** Set the value returned by {@link #getFrameN() }. */
	public final native void setFrameN(int frameN);

	/** Set filename this label relates to. */
	public final native void setName(String name);


	public static native Hypo toHypoWithFillerInsts(LabelMap labelMap, Label label, String[] fillerInsts);

	/**
	 * Same as the three-argument form with a LabelFilter added.
	 */
	public static native Hypo toHypoWithFillerInsts(LabelMap labelMap, Label label, String[] fillerInsts, LabelFilter filter);

	/** Return an iterator pointing at the beginning of the label. */
	public native LabelItemIterator begin();

	/**
	 * Add a new frame label.
	 *
	 * @param frame Id of the newly added frame.
	 * @return Index of added frame.
	 * @exception IndexOutOfBoundsException Thrown if frame is greater than the label size.
	 */
	public native int addFrame(int frame) throws IndexOutOfBoundsException;

	/** Add a new state label. */
	public native void addState(int frame, int state) throws IllegalStateException, IndexOutOfBoundsException;

	/** Return instance map used for this label. */
	public native AbstractInstMap getInstMap();

	/** Set an instance label. */
	public void addInst(int frame, String inst)
		throws IllegalStateException, IndexOutOfBoundsException
	{
		// The name is turned into an index through the instance map's forDesc, then the int
		// overload does the work and throws the same exceptions.
		addInst(frame, getInstMap().forDesc(inst));
	}

	/** Set an instance label. */
	public void addInst(int frame, Inst inst)
		throws IllegalStateException, IndexOutOfBoundsException
	{
		// Requires getInstMap() to return an InstMap; any other AbstractInstMap makes the cast
		// throw ClassCastException.
		addInst(frame, ((InstMap) getInstMap()).getIndex(inst));
	}

	/** Set an instance label. */
	public native void addInst(int frame, int inst) throws IllegalStateException, IndexOutOfBoundsException;

	/** Add a new word label. */
	public native void addWord(int frame, int word) throws IllegalStateException, IndexOutOfBoundsException;

	/** Clear state and words ranging from frame to frame + n inclusive. */
	public native void clear(int frame, int n);

	/**
	 * Associate a hmm index to a label frame.
	 *
	 * @param hmmMap Hmm map providing the models.
	 * @param index Model to map.
	 */
	public native void mapHmms(HmmMap hmmMap, int index);

	/** Map hmms for an empty instance given by name. */
	public final void mapHmms(String emptyInst) {
		// The name is resolved through the instance map's getIndex and the result goes to
		// mapHmms(int).
		mapHmms(getInstMap().getIndex(emptyInst));
	}

	/** Map hmms using the null instance of the instance map as empty instance. */
	public final void mapHmms() {
		// Same as mapHmms(String) but uses the instance map's null index instead of a named
		// instance.
		mapHmms(getInstMap().getNull());
	}

	/** Map hmms for given empty instance. */
	public final native void mapHmms(int emptyInst);

	/**
	 * Fill the array with scores for each frame.
	 *
	 * @param feat Acoustic features.
	 * @return Array containing a model score for each frame.
	 * @exception IllegalStateException thrown if no index model has been set
	 */
	public native float[] modelScore(Feature feat) throws IllegalStateException;

	/**
	 * Fill the array with scores for each corresponding valid frame.
	 *
	 * @param feat Acoustic features.
	 * @param filter Filter to apply on the trained models.
	 * @return Array containing a model score for valid frames.
	 * @exception IllegalStateException thrown if no index model has been set
	 *
	 */
	public native float[] modelScore(Feature feat, LabelFilter filter) throws IllegalStateException;

	/**
	 * Fill the array with scores for each corresponding valid frame.
	 *
	 * @param feat Acoustic features.
	 * @param filter Filter to apply on the trained models.
	 * @return Array containing a model score for valid frames.
	 * @exception IllegalStateException thrown if no index model has been set
	 *
	 */
	public native float[] modelScore(Feature feat, LabelFilter filter, Hypo from) throws IllegalStateException;

	/**
	 * Fill the array with scores for each corresponding valid frame.
	 *
	 * @param feat Acoustic features.
	 * @param filter Filter to apply on the trained models.
	 * @return Array containing a model score for valid frames.
	 * @exception IllegalStateException thrown if no index model has been set
	 *
	 */
	public native float[] modelScore(Feature feat, LabelFilter filter,
		Hypo from, int upTo) throws IllegalStateException;

	/**
	 * Fill the array with scores for each state of each frame.
	 *
	 * @param feat Acoustic features.
	 * @return array containing a model score for each state.
	 */
	public native float[] modelStateScores(Feature feat) throws IllegalStateException;

	/**
	 * Fill the array with scores for each state of each corresponding valid frame.
	 *
	 * @param feat Acoustic features.
	 * @param filter Whether scoremust be skipped for a frame.
	 * @return array containing a model score for each state.
	 */
	public native float[] modelStateScores(Feature feat, LabelFilter filter) throws IllegalStateException;

	/**
	 * Fill the array with scores for each state of each corresponding valid frame.
	 *
	 * @param feat Acoustic features.
	 * @param filter Whether scoremust be skipped for a frame.
	 * @return array containing a model score for each state.
	 */
	public native float[] modelStateScores(Feature feat, LabelFilter filter,
		Hypo from) throws IllegalStateException;

	/**
	 * Fill the array with scores for each state of each corresponding valid frame.
	 *
	 * @param feat Acoustic features.
	 * @param filter Whether scoremust be skipped for a frame.
	 * @return array containing a model score for each state.
	 */
	public native float[] modelStateScores(Feature feat, LabelFilter filter,
		Hypo from, int upTo) throws IllegalStateException;


	/**
	 * Like modelScore, each overload adds one more argument in a fixed order: filter, floorDur,
	 * starting Hypo, then upTo.
	 */
	public native double[] modelAccu(Feature feat);

	public native double[] modelAccu(Feature feat, LabelFilter filter);

	public native double[] modelAccu(Feature feat, LabelFilter filter,
		float floorDur);

	public native double[] modelAccu(Feature feat, LabelFilter filter,
		float floorDur, Hypo from);

	public native double[] modelAccu(Feature feat, LabelFilter filter,
		float floorDur, Hypo from, int upTo);


	/**
	 * Train hidden markov model with the label info. This function is the same as calling
	 * {@link #put(Inducer, Inducer, LabelFilter) } without a filter.
	 *
	 * @param modelInd The model modelInducer.
	 * @param topoInd The topology modelInducer.
	 *
	 * @see #put(Inducer, Inducer, LabelFilter)
	 */
	public native void put(Inducer modelInd, Inducer topoInd);

	/**
	 * Train hidden markov model with the label info and a filter.
	 *
	 * @param modelInd The model modelInducer.
	 * @param topoInd The topology modelInducer.
	 * @param filter Specify if a frame must be ignored during training training.
	 * @see #put(Inducer, Inducer)
	 */
	public native void put(Inducer modelInd, Inducer topoInd, LabelFilter filter);

	/** Creates a human readable debug string. */
	public native String toString(LabelMap hmmMap);

}
