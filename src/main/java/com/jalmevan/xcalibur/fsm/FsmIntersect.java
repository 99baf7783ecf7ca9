/*
 * Native product of two machines, with costFirst and costSecond handed to the native constructor
 * alongside them. Filler labels can be declared for each side with a cost and then queried, and
 * each product state can be mapped back to its state in either input machine. The product can also
 * be restored from a stream and saved.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * This Fsm implements the intersection of two Fsm's
 */
public class FsmIntersect extends Fsm {
	public FsmIntersect(Fsm first, Fsm second, double costFirst, double costSecond) {
		super(FsmIntersect_(first, second, costFirst, costSecond));
	}

	private static native long FsmIntersect_(Fsm first, Fsm second, double costFirst, double costSecond);

	public FsmIntersect(ObjectInputStream objectInputStream, Vocab input, Vocab output) {
		super(FsmIntersect_(objectInputStream, input, output));
	}

	private static native long FsmIntersect_(ObjectInputStream objectInputStream, Vocab input, Vocab output);

	protected FsmIntersect(long peer) {
		super(peer);
	}

	public native int getSize();

	public native void defineFillerForFsm1(int label, float cost);

	public native void defineFillerForFsm2(int label, float cost);

	public native boolean isFillerInFsm1(int label);

	public native boolean isFillerInFsm2(int label);

	public native float getFillerCostInFsm1(int label);

	public native float getFillerCostInFsm2(int label);

	/**
	 * State translation from product Fsm to participating Fsm.
	 */
	public native long getStateInFsm1(long state);

	/**
	 * Counterpart of getStateInFsm1 for the second machine; together they trace a product state
	 * back to both inputs.
	 */
	public native long getStateInFsm2(long state);

	public native void saveObject(ObjectOutputStream objectOutputStream);
}
