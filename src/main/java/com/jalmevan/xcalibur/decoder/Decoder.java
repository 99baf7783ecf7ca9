/*
 * Java handle over a native decoder built from a TrellisTree and one or two Fsm objects, with all
 * search work done in native code. Per-frame steps such as process, registerModels, evaluate,
 * propagate, expand, prune and nextFrame are exposed one by one, and results are read back through
 * hypo, top1Lattice, lattice and label. Several Java overloads only fill in default weights or
 * drop an unused ScoreCache before calling the native method.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.LabelMap;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.lattice.Lattice;

public class Decoder extends DecoderBase {
	/**
	 * With a single Fsm, the same instance is passed to Decoder_ as both the grammar and the
	 * vocabulary argument.
	 */
	public Decoder(TrellisTree trellisTree, Fsm fsm) {
		super(Decoder_(trellisTree, fsm, fsm));
	}
	public Decoder(TrellisTree trellisTree, Fsm grammarFsm, Fsm vocabFsm) {
		super(Decoder_(trellisTree, grammarFsm, vocabFsm));
	}
	protected Decoder(long ref) {
		super(ref);
	}

	private static native long Decoder_(TrellisTree trellisTree, Fsm fsm, Fsm vocabFsm);	

	public final native TrellisTree getTrellisTree();
	public final native Fsm getFsm();
	public final native Fsm getLookaheadFsm();
	public native int getFrameIndex();

	public native void setExpandSkipN(int expandSkipN);
	public native int getExpandSkipN();
	public native void setExpandSkipTopN(int expandSkipTopN);
	public native int getExpandSkipTopN();
	public native void setTopN(int topN);
	public native int getTopN();
	public native void setCleanUp(int lag);
	public native int getCleanUp();

	public native void setAutoPunctTokens(String[] value);
	public native void setAutoPunctPenalty(float penalty);
	public native float getAutoPunctPenalty();
	public native void setAutoPunctBeamWidth(float beamWidth);
	public native float getAutoPunctBeamWidth();
	public native void setInsertAutoPunctTokens(boolean token);
	public native boolean getInsertAutoPunctTokens();

	public native int process(int frameIndex, FeatureFrame frame, ScoreCache scoreCache);
	public native void processRegisteredModels(ScoreCache scoreCache);
	public native void finalizeCleanUp();
	public native void registerModels(ScoreCache scoreCache);
	public native float evaluate(ScoreCache scoreCache);
	/**
	 * The ScoreCache argument is ignored; only the native no-argument propagate runs.
	 */
	public void propagate(ScoreCache scoreCache) {
		propagate();
	}
	public native void propagate();
	/**
	 * Ignores scoreCache and delegates to expand(frame); the same holds for expand(ScoreCache),
	 * which calls the native no-argument expand.
	 */
	public int expand(ScoreCache scoreCache, int frame) {
		return expand(frame);
	}
	public native int expand(int frame);
	public int expand(ScoreCache scoreCache) {
		return expand();
	}
	public native int expand();
	public native void prune();
	public native int nextFrame();

	/**
	 * Uses an lmWeight of 1, so hypo() returns the same as hypo(1f).
	 */
	public final Hypo hypo() {
		return hypo(1f);
	}
	public final native Hypo hypo(float lmWeight);
	public native int getLastFinalizedFrame();

	public native Lattice top1Lattice(float lmWeight);
	public final native void label(String fileName, LabelMap labelMap, ScoreCache labelScoreCache);
	/**
	 * The defaults are acWeight 1 and cacheSize 0, so lattice(0.8f) runs lattice(0.8f, 1f, 0).
	 */
	public Lattice lattice(float lmWeight) {
		return lattice(lmWeight, 1f, 0);
	}
	public Lattice lattice(float lmWeight, float acWeight) {
		return lattice(lmWeight, acWeight, 0);
	}
	public native Lattice lattice(float lmWeight, float acWeight, int cacheSize);
}
