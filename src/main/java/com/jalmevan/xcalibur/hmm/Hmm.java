package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Interface for a (context dependent) hidden markov model.
 *
 */
public class Hmm extends RefObject
{

	/** Create a new HMM. */
	public static native Hmm construct(int[] modelIds, Topo topo);

	/**
	 * Wraps a native handle; new HMMs are created through construct().
	 */
	protected Hmm(long cppObject) {
		super(cppObject);
	}

	public native int getStateN();

    public native Topo getTopo();

	public native int getModel(int state);

}
