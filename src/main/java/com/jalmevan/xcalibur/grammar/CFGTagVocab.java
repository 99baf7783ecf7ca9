/*
 * A native table that maps tag strings to integer indices and back, with put, lookup, removal and
 * capacity control. It can be created sorted or unsorted. RuleGrammar.getStringTable returns one.
 */
package com.jalmevan.xcalibur.grammar;

public class CFGTagVocab extends com.jalmevan.xcalibur.itf.RefObject
{
    public native static long CFGTagVocab_(boolean isSorted);

    /**
     * The no-argument constructor creates a sorted table.
     */
    public CFGTagVocab()
    { super(CFGTagVocab_(true)); }

    public CFGTagVocab(boolean isSorted)
    { super(CFGTagVocab_(isSorted)); }

    protected CFGTagVocab(long h)
    { super(h); }

    public native CFGTagVocab copy();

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
