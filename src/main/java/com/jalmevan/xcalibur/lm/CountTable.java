package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Backing for <i>n</i>-grams.
 */
public class CountTable extends RefObject {

    /**
     * Creates a new count table.
     * @param n the maximum length of an <i>n</i>-gram in this countTable
     * @param method the storage method for the histories
     * @param vocab the vocabulary of words for this CountTable
     * @param floatCounts if non-zero, this CountTable holds float counts
     */
    public CountTable(int n, String method, Vocab vocab, int floatCounts) {
        // Every argument reaches the native factory unchanged. floatCounts is an int flag rather
        // than a boolean, and n and method are not validated here.
        super(CountTable_(n, method, vocab, floatCounts));
    }
    /**
     * The returned value becomes this table's native handle through RefObject.
     */
    private static native long CountTable_(int n, String method, Vocab vocab, int floatCounts);

    /**
     * Wraps an existing native handle without allocating a new table.
     */
    protected CountTable(long p) {
        super(p);
    }

    /**
     * Forces count table to forget previous context.
     * @param context context to reset to
     */
    public native void resetContext(int context);

    /**
     * Resets the context. All calls
     * to <tt>count()</tt> will subsequently be assumed to be the
     * start of a text.
     */
    public native void reset();

    /**
     * Adds (or updates) counts from a single word.
     * @param wordProb index of word from <tt>Vocab</tt>, or log probability to update
     * @param isWordIndex unsigned int if <tt>true</tt>; float if <tt>false</tt>
     */
     public native void count(int wordProb, boolean isWordIndex);

    /**
     * Adds (or updates) raw counts from a line.
     * @param words indices of words from the <tt>Vocab</tt>
     */
    public native void count(int[] words);

    /**
     * Adds (or updates) weighted counts from a line.
     * @param words indices of words from the <tt>Vocab</tt>
     * @param multiple the number of times to count the word sequence,
     * e.g. 5 would count this sequence &times;5
     */
    public native void count(int[] words, long multiple);

    /**
     * Gets vocabulary.
     * @return the vocabulary in which this CountTable is built
     */
    public native Vocab getVocab();

    /**
     * Writes this CountTable out to a stream.
     * @param out stream to write to
     */
    public native void finalize(CountsStream out);

    /**
     * Adds (or updates) raw counts, with word mapping for class-based LMs.
     * @param wordNums the word tokens
     * @param wordNumToClassNumMap mapping from word to class marker token
     */
    public native void countClassMappedNgrams(CountsStream wordNums, int[] wordNumToClassNumMap);

}
