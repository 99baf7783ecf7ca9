/*
 * Native container built from a DecoderBase, a ScoreCache and an exit cost weight given at
 * construction, which exitCostWeight reads back. Its accessors return the decoder, a
 * LabelIterator, a Hypo, the last finalized frame, an Fsm and a Lattice, all produced in native
 * code.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.lattice.Lattice;

public class ResultContainer extends RefObject {
	/**
	 * Accepts any DecoderBase, so it is not limited to the Decoder subclass.
	 */
	public ResultContainer(DecoderBase decoder, ScoreCache scoreCache, float exitCostWeight) {
		super(ResultContainer_(decoder, scoreCache, exitCostWeight));
	}
	protected ResultContainer(long ref) {
		super(ref);
	}
	private static native long ResultContainer_(DecoderBase decoder, ScoreCache scoreCache, float exitCostWeight);

	public native float exitCostWeight();
	public native void setResultFrameN(int frameN);
	public native DecoderBase getDecoder();
	public native LabelIterator getLabel();
	public native Hypo getHypo();
	public native int getLastFinalizedFrame();
	public native Fsm getFsm();
	public native Lattice getLattice(float lmWeight, int cacheSize);
}
