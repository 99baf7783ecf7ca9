/*
 * Native handle built from a vocabulary Fsm, an HmmDict, an int label array and a label0Remainder
 * value; lookAhead takes a remainder and returns an int array computed in native code.
 * TrellisTree.firstInstCache returns an instance of this type.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.HmmDict;
import com.jalmevan.xcalibur.itf.RefObject;

public class FsmTrellis extends RefObject {
	public FsmTrellis(Fsm vocabFsm, HmmDict hmmDict, int[] labels, int label0Remainder) {
		super(FsmTrellis_(vocabFsm, hmmDict, labels, label0Remainder));
	}
	protected FsmTrellis(long ref) {
		super(ref);
	}

	private static native long FsmTrellis_(Fsm vocabFsm, HmmDict hmmDict, int[] labels, int label0Remainder);

	public native int[] lookAhead(int remainder);
}
