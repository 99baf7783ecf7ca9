/*
 * A native table that maps token strings to integer indices and back, created sorted or unsorted.
 * It can be shared by a GrammarSet and its RuleGrammars through their constructors and
 * getTokenVocab.
 */
package com.jalmevan.xcalibur.grammar;

public class CFGTokenVocab extends com.jalmevan.xcalibur.itf.RefObject
{
	public native static long CFGTokenVocab_(boolean isSorted);

	/**
	 * The no-argument constructor creates a sorted table.
	 */
	public CFGTokenVocab()
	{ super(CFGTokenVocab_(true)); }

	public CFGTokenVocab(boolean isSorted)
	{ super(CFGTokenVocab_(isSorted)); }

	protected CFGTokenVocab(long h)
	{ super(h); }

	public native CFGTokenVocab copy();

	public native void ensureCapacity(int newCap);

	public native void minimizeCapacity();

	public native int put(String k);

	public native int agetIndex(String k);

	public native int getIndex(String k);

	public native String getWord(int index);

	public native boolean defined(int index);

	public native int remove(String k);

	public native int getSize();

	public native int getEndIndex();
}
