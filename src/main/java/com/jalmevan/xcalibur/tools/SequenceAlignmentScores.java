/*
 * Holds alignment scoring settings in a native object reached through a RefObject handle. The
 * public constructor gets a new handle from a static native factory, while the protected one wraps
 * an existing handle. Every getter, setter and addMatch call passes straight to native code.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Scores used for a sequence alignment, backed by a native object.
 */
public class SequenceAlignmentScores extends RefObject {

    /**
     * Creates a new <code>SequenceAlignmentScores</code> instance.
     *
     */
    public SequenceAlignmentScores() {
	// The static factory runs before super, so the handle exists when RefObject receives it.
	super(SequenceAlignmentScores_());
    }
    private static native long SequenceAlignmentScores_();

    protected SequenceAlignmentScores(long handle) {
	super(handle);
    } 

    public native void addMatch(int ref, int refEnd, 
				int hyp, int hypEnd,
				boolean silenceNode);

    public native int getSeq1Len();
    public native int getSeq2Len();
    public native float getDefaultMatchScore();
    public native void setDefaultMatchScore(float defaultMatchScore);
    public native float getDelScore(int del);
    public native void setDelScore(float delScore);
    public native float getInsScore(int ins);
    public native void setInsScore(float insScore);
    public native float getSubScore(int ref, int hyp);
    public native void setSubScore(float subScore);
    public native float getDefaultJumpScore();
    public native void setDefaultJumpScore(float silenceScore);    

}
