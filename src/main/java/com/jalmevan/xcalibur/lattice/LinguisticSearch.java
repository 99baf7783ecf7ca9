/*
 * Runs a native linguistic search over an Fsm context net, optionally with LinguisticSearchCosts.
 * Setters tune the top-N, heap size, beam width, loop penalty, duration weight and UBM weight.
 * search and match take a query string and a LinguisticIndex. getBestPathHits copies the outcome
 * into a caller-supplied result.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.itf.RefObject;

public class LinguisticSearch extends RefObject {
    public LinguisticSearch(Fsm FSMContextNet) {
        super(LinguisticSearch_(FSMContextNet));
    }

    /**
     * The Costs argument carries the substitution, match, deletion, insertion, unigram and
     * duration costs into the native search.
     */
    public LinguisticSearch(Fsm FSMContextNet, LinguisticSearchCosts Costs) {
        super(LinguisticSearch_(FSMContextNet, Costs));
    }

    protected LinguisticSearch(long ptr) {
        super(ptr);
    }

    private static native long LinguisticSearch_(Fsm FSMContextNet);

    private static native long LinguisticSearch_(Fsm FSMContextNet, LinguisticSearchCosts Costs);

    public native void setTopN(int TopN);

    public native int getTopN();

    public native void setHeapN(int HeapN);

    public native int getHeapN();

    public native void setBeamWidth(float BeamWidth);

    public native float getBeamWidth();

    public native void setLoopPenalty(float Loop);

    public native float getLoopPenalty();

    public native void setDurWeight(float w);

    public native float getDurWeight();

    public native void setUbmWeight(float w);

    public native float getUbmWeight();

    public native void search(String pQueryNet, LinguisticIndex pIndex);

    public native void match(String pQueryNet, LinguisticIndex pIndex);

    /**
     * Fills the LinguisticSearchResult passed in rather than returning a new one. MinScorePerWord
     * goes straight to native code.
     */
    public native void getBestPathHits(LinguisticSearchResult pResult, float MinScorePerWord);
}
