/*
 * An Fsm whose native object is built from a Decoder and a vocabulary Fsm; update takes an int
 * cleanUp and runs natively.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.fsm.Fsm;

public class FsmRescore extends Fsm {
	public FsmRescore(Decoder decoder, Fsm vocabFsm) {
		super(FsmRescore_(decoder, vocabFsm));
	}
	protected FsmRescore(long ref) {
		super(ref);
	}

	private static native long FsmRescore_(Decoder decoder, Fsm vocabFsm);

	public native void update(int cleanUp);
}
