package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * A path found by the linguistic search, with its id, size,
 * confidence and frame range.
 */
public class LinguisticSearchPath extends RefObject {
    /**
     * There is no public constructor. Paths are obtained from LinguisticSearchResult.getPath().
     */
    protected LinguisticSearchPath(long ptr) {
        super(ptr);
    }

    public native String toString(Vocab pVocab);

    public native String getFsmHypo(Fsm pFsm);

    public native String getId();

    public native int getSize();

    public native float getConfidence();

    public native int getFromX();

    public native int getToX();
}
