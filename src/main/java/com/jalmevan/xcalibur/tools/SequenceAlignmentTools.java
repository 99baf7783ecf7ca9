/*
 * Aligns two sequences through static native calls, taking either a SequenceAlignmentTokens object
 * or plain Java objects. The object overloads first turn both sequences into int arrays that share
 * one numbering, where objects that are equal by equals and hashCode get the same int. They then
 * call the private int-array natives. The alignSidr overloads also pass match and mismatch
 * weights.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.Tokenizer;
import com.jalmevan.xcalibur.itf.RefObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceAlignmentTools extends RefObject {

	protected SequenceAlignmentTools(long handle) {
		super(handle);
	}

	public static native SequenceAlignmentTokens tokenizeSequences(Tokenizer tokenizer1, Tokenizer tokenizer2);

	public static native SequenceAlignment alignSid(SequenceAlignmentTokens satoks);

	/**
	 * A null list throws NullPointerException at toArray, before any alignment runs.
	 */
	public static SequenceAlignment alignSid(List seq1, List seq2) {
		return alignSid(seq1.toArray(), seq2.toArray());
	}

	/**
	 * Example: seq1 {a, b, a} and seq2 {b, c} become {0, 1, 0} and {1, 2}, so only which elements
	 * are equal, not their values, reaches native code.
	 */
	public static SequenceAlignment alignSid(Object[] seq1, Object[] seq2) {
		ObjectIndices oidx = findObjectIndices(seq1, seq2);
		return alignSid(oidx.seq1_, oidx.seq2_);
	}

	private static native SequenceAlignment alignSid(int[] seq1, int[] seq2);

	public static native SequenceAlignment alignSidr(SequenceAlignmentTokens satoks);

	public static native SequenceAlignment alignSidr(SequenceAlignmentTokens satoks,
													 float match_weight);

	public static native SequenceAlignment alignSidr(SequenceAlignmentTokens satoks,
													 float match_weight, float mismatch_weight);

	public static SequenceAlignment alignSidr(List seq1, List seq2,
											  float match_weight, float mismatch_weight) {
		return alignSidr(seq1.toArray(), seq2.toArray(),
				match_weight, mismatch_weight);
	}

	public static SequenceAlignment alignSidr(Object[] seq1, Object[] seq2,
											  float match_weight, float mismatch_weight) {
		ObjectIndices oidx = findObjectIndices(seq1, seq2);
		return alignSidr(oidx.seq1_, oidx.seq2_, match_weight, mismatch_weight);
	}

	private static native SequenceAlignment alignSidr(int[] seq1, int[] seq2, float match_weight,
													  float mismatch_weight);

	/**
	 * Numbering seq1 first and passing its returned counter on to seq2 keeps one id space across
	 * both arrays; numbering them separately would give unrelated elements of the two sequences
	 * the same id.
	 */
	private static ObjectIndices findObjectIndices(Object[] seq1, Object[] seq2) {
		ObjectIndices ret = new ObjectIndices(seq1.length, seq2.length);

		Map indices = new HashMap();
		int idx = 0;

		idx = addObjectIndices(indices, seq1, ret.seq1_, idx);
		addObjectIndices(indices, seq2, ret.seq2_, idx);

		return ret;
	}

	/**
	 * Gives each element not seen before the next id and reuses the stored id for a repeat. It
	 * returns the counter after the last new id, so an empty seq returns idx unchanged. A null
	 * element is a valid HashMap key and gets an id too.
	 */
	private static int addObjectIndices(Map indices, Object[] seq, int[] oidx, int idx) {
		int i;

		for (i = 0; i < seq.length; i++) {
			Integer oi = (Integer) indices.get(seq[i]);
			if (oi == null) {
				indices.put(seq[i], idx);
				oidx[i] = idx;
				idx++;
			} else {
				oidx[i] = oi.intValue();
			}
		}

		return idx;
	}

	/**
	 * Holds the two id arrays, sized to the input lengths and filled in place by addObjectIndices.
	 */
	private static class ObjectIndices {
		public int[] seq1_;
		public int[] seq2_;

		public ObjectIndices(int n1, int n2) {
			seq1_ = new int[n1];
			seq2_ = new int[n2];
		}
	}
}
