/*
 * Exposes two token sequences and a Vocab from a native object; each sequence is read as a count
 * plus an int per position.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

public class SequenceAlignmentTokens extends RefObject {

	protected SequenceAlignmentTokens(long handle) {
		super(handle);
	}

	public native Vocab getVocab();

	public native int getSeq1TokenN();

	public native int getSeq1Token(int pos);

	public native int getSeq2TokenN();

	public native int getSeq2Token(int pos);
}
