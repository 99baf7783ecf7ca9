package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Java side of a native n-gram count table; each constructor hands the address returned by native
 * code to RefObject, which every method then works through.
 */
public class NgramCounts extends RefObject {

	// @exclude
	private native static long NgramCounts_(Vocab vocab, int order);

	public NgramCounts(Vocab vocab, int order) {
		// The order is fixed at construction. add and getCount take arrays whose length is the
		// n-gram's word count.
		super(NgramCounts_(vocab, order));
	}

	// @exclude
	protected NgramCounts(long addr) {
		super(addr);
	}

	/**
	 * Returns the size of this n-gram model.
	 */
	public native int getSize();

	/**
	 * Adds an n-gram with the given count.
	 * 
	 * @param ngram
	 *            normalized n-gram containing ngram.length words
	 * @param count
	 *            typically 1
	 */
	public native void add(int[] ngram, int count);

	/**
	 * Adds an n-gram with the given count.
	 * 
	 * @param ngram
	 *            normalized n-gram containing ngram.length words
	 * @param count
	 *            typically 1
	 */
	public native void add(String[] ngram, int count);

	public native int getCount(int[] ngram);

	public native int getCount(String[] ngram);

}
