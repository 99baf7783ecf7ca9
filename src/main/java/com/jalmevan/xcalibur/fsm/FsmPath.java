/*
 * Read-only handle on a native path through an Fsm; each position idx gives a target state, an
 * input label, a transition cost and a match type.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Path through an Fsm
 */
public class FsmPath extends RefObject {
	/**
	 * Codes returned by getInputTokenMatchType: 0 is NULL, and 1 to 4 mark match, insertion,
	 * deletion and substitution.
	 */
	public static final int INPUT_TOKEN_NULL = 0;
	public static final int INPUT_TOKEN_MATCH = 1;
	public static final int INPUT_TOKEN_INSERTION = 2;
	public static final int INPUT_TOKEN_DELETION = 3;
	public static final int INPUT_TOKEN_SUBSTITUTION = 4;

	protected FsmPath(long peer) {
		super(peer);
	}

	public native Vocab getInputVocab();

	public native int size();

	public native int getToState(int idx);

	public native int getInputLabel(int idx);

	public native float getTransitionCost(int idx);

	/**
	 * match types correspond to INPUT_TOKEN_ ... consts above
	 */
	public native int getInputTokenMatchType(int idx);

	public native String toString();
}
