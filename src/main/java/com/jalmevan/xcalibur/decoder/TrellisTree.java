/*
 * Java handle over a native trellis tree built from an HmmDict plus weight, penalty, filler cost
 * and beam settings, with an optional IFastMatch. Decoder takes it as input and returns it through
 * getTrellisTree. Its methods set beam and top-N limits, manage a first-instance cache and a cost
 * cache, and report best scores for each element kind. They also register models with a
 * ScoreCache, evaluate a frame, prune, and hand out iterators and active index arrays over leafs,
 * stubs, roots and nodes.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.HmmDict;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.IFastMatch;

public class TrellisTree extends RefObject {
	// the word beam width defaults to the beam width
	public TrellisTree(HmmDict hmmDict, float weight, float penalty, float fillerCost, float beamWidth) {
		super(TrellisTree_(hmmDict, weight, penalty, fillerCost, beamWidth, beamWidth, null));
	}
	/**
	 * Takes a separate word beam width and passes null as the fast match.
	 */
	public TrellisTree(HmmDict hmmDict, float weight, float penalty, float fillerCost, float beamWidth, float wordBeamWidth) {
		super(TrellisTree_(hmmDict, weight, penalty, fillerCost, beamWidth, wordBeamWidth, null));
	}
	/**
	 * The only constructor that hands a fast match to TrellisTree_; the other two pass null.
	 */
	public TrellisTree(HmmDict hmmDict, float weight, float penalty, float fillerCost, float beamWidth, float wordBeamWidth, IFastMatch fastMatch) {
		super(TrellisTree_(hmmDict, weight, penalty, fillerCost, beamWidth, wordBeamWidth, fastMatch));
	}
	protected TrellisTree(long ref) {
		super(ref);
	}

	/**
	 * The constructors pass weight, penalty, fillerCost, beamWidth and wordBeamWidth, in that
	 * order, to the parameters amw, lmw, paw, bwi and bww.
	 */
	private static native long TrellisTree_(HmmDict hmmDict, float amw, float lmw, float paw, float bwi, float bww, IFastMatch fastMatch);

	public native HmmDict getHmmDict();

	public native HmmMap getHmmMap();

	public native Dict getDict();

	public native float getWeight();

	public native float getPenalty();

	public native float getFillerCost();

	public native void setFastMatchWeight(float fastMatchWeight);

	public native void detachFastMatch();

	public native boolean hasFirstInstCache();

	/**
	 * The cache built here from an Fsm and a size is checked with hasFirstInstCache, released with
	 * deleteFirstInstCache and returned as an FsmTrellis by firstInstCache.
	 */
	public native void createFirstInstCache(Fsm fsm, int cacheSize);

	public native void deleteFirstInstCache();

	public native FsmTrellis firstInstCache();

	public native void setCostCacheSize(int costCacheSize);

	public native void clearCostCache();

	public native int getCostCacheMaxAccessedCacheEntriesPerFrame();

	public native float getCostCacheThrashedFramesInPercent();

	public native void setBeamWidth(float beamWidth);

	public native float getBeamWidth();

	public native void setWordBeamWidth(float wordBeamWidth);

	public native float getWordBeamWidth();

	public native void setHeapBeamWidth(float heapBeamWidth);

	public native float getHeapBeamWidth();

	public native void setHeapN(int heapN);

	public native int getHeapN();

	public native void setGlobalTopN(int globalTopN);

	public native int getGlobalTopN();

	public native void setGlobalMinTopN(int globalMinTopN);

	public native int getGlobalMinTopN();

	public native float getBestScore();

	public native float getBestWordScore();
	
	public native float getBestRoot();
	
	public native float getBestNode();

	public native float getBestLeaf();

	public native float getBestStub();

	public native void put(String label, boolean newLabel);
	public native void putAll();

	public native boolean hasWord(int label);
	public native boolean isFiller(int label);

	public native void registerModels(ScoreCache scoreCache);

	/**
	 * Unlike Decoder.evaluate, which takes only the cache, this form also takes the frame index.
	 */
	public native float evaluate(ScoreCache scoreCache, int frame);

	public native void prune();

	/**
	 * Each of the four element kinds (leafs, stubs, roots and nodes) has a size, an iterator
	 * factory and an int array of active indices.
	 */
	public native int leafSize();
	public native TrellisLeafIterator leafs();
	public native int[] activeLeafs();

	public native int stubSize();
	public native TrellisStubIterator stubs();
	public native int[] activeStubs();

	public native int rootSize();
	public native TrellisRootIterator roots();
	public native int[] activeRoots();

	public native int nodeSize();
	public native TrellisNodeIterator nodes();
	public native int[] activeNodes();
}
