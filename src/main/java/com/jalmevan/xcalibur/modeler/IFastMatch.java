package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Native fast-match scorer, driven one utterance at a time. Call reset() before the first frame,
 * then process() each frame with its index, then read getFastMatchScore() for that index.
 * setScoreCache() supplies the scores that are read.
 */
public class IFastMatch extends RefObject 
{
    protected IFastMatch(long nativeHandle) {
        super(nativeHandle);
    }

    /**
    *   How many frames to look ahead.
    */
    public native void setLookAheadN(int lookAheadN);

    public native int getLookAheadN();

    /**
    *   Floor fast-match score such that specialists don't die.
    */
    public native void setFlooring(boolean shallFloor);

    public native boolean getFlooring();

    /**
    *   True for context-dependent feature.
    */
    public native boolean isContextDependent();

    /**
    *   Reset the object. Called before processing the first frame of an utterance.
    */
    public native void reset();

    /**
    *   Sets the score cache used to access scores.
    */
    public native void setScoreCache(ScoreCache scoreCache, int maxFrameIdx);

    /**
    *   Processes the given frame at frameIdx.
    */
    public native void process(FeatureFrame frame, int frameIdx);

    /**
     * Returns the fast-match score for the given frame index.
     */
    public native float getFastMatchScore(int frameIdx);

    /**
     * Save the object.
     */
    public native void saveObject(ObjectOutputStream os);
}
