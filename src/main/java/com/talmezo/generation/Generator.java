package com.talmezo.generation;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Built by GeneratorFactory.construct from a grammar set. The limits below bound each realize()
 * call.
 */
public class Generator extends RefObject {
	/** Realize sentences from the specified grammar ID, starting at the specified element type. */
	public native IGenerationResult realize(String grammarId, String elementType);

	/** Set the maximum number of sentences that should be realized. */
	public native void setMaxCount(int n);
	public native int getMaxCount();

	/** Set the maximum number of result sentences that should be returned. */
	public native void setMaxResult(int n);
	/**
	 * setMaxCount limits how many sentences are realized, while this limits how many of them are
	 * returned.
	 */
	public native int getMaxResult();

	/** Set the maximum number of recursions that should be performed during realization.  */
	public native void setRecursionDepth(int n);
	public native int getRecursionDepth();

    protected Generator(long handle) {
        super(handle);
    }
}
