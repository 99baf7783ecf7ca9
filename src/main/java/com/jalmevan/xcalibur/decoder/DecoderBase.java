/*
 * Base handle class for decoders that adds two native backtrace queries, each taking a score
 * falloff and an int filler argument; the int constants 1, 2 and 3 are declared beside them.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.itf.RefObject;

public class DecoderBase extends RefObject {
	protected DecoderBase(long ref) {
		super(ref);
	}

	public static final int BOTH = 1;
	public static final int FILLER_ONLY = 2;
	public static final int WORD_ONLY = 3;

	public native float bestBacktraceScore(float scoreFalloff, int filler);
	public native int bestBacktraceFrameN(float scoreFalloff, int filler);
}
