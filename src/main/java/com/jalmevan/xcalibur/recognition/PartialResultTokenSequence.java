/*
 * Native-backed sequence of result tokens with a finalized-token count, a partial flag and a left
 * context; construct and set take the first three together, and copy, subseq, append and
 * startsWith work on whole sequences.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.recognition.ResultToken;

public class PartialResultTokenSequence extends RefObject {

	// instance constructor for object placement in C++ library
	protected PartialResultTokenSequence(long cPtr) {
		super(cPtr);
	}

	public static native PartialResultTokenSequence construct(
			ResultToken[] tokens, int finalizedTokenN, boolean isPartial);

	public native void set(ResultToken[] tokens, int finalizedTokenN,
			boolean isPartial);

	public native ResultToken[] getTokens();

	public native int getFinalizedTokenN();

	public native boolean isPartial();

	public native ResultToken[] getLeftContext();

	public native void setLeftContext(ResultToken[] lc);

	public native boolean startsWith(PartialResultTokenSequence ptrs);

    /**
     * Overloads rather than overrides Object.equals, so calls made through an Object reference do
     * not reach it.
     */
    public native boolean equals(PartialResultTokenSequence ptrs);

	public native PartialResultTokenSequence copy();

	public native PartialResultTokenSequence subseq(int start, int length);

	public native void append(PartialResultTokenSequence add);

	public native String toString();

	public native String toXmlString();
}
