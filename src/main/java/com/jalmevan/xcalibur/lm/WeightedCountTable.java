package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Native table of weighted ngram counts of order n over a Vocab; counts are written out through
 * finalize(FloatCountsStream).
 */
public class WeightedCountTable extends RefObject
{
    public WeightedCountTable(int n, String map, Vocab vocab,
                           int elementN)
    {
        super(WeightedCountTable_(n, map, vocab, elementN));
    }
    private static native long WeightedCountTable_(int n, String map, Vocab vocab, int elementN);

    /**
     * Wraps an already created native handle; used by subclasses.
     */
    protected WeightedCountTable(long ref)
    {
        super(ref);
    }

    /**
     * Counts the ngram with unit weight 1.0.
     */
    public void count(int[] ngram)
    {
        // A weight of 1.0 makes each call add one plain occurrence.
        count(ngram, (float)1.0);
    }
    /**
     * Counts the ngram with specified weight.
     */
    public native void count(int[] ngram, float weight);

    /**
     * Counts a single ngram from a whitespace separated word text
     * string with specified weight.
     */
    public native void count(String textString, float weight);

    /**
     * Streams the counts to file and deletes resources allocated within the table.
     */
    public native void finalize(FloatCountsStream cs);

    /**
     * @return Order of this table.
     */
    public native int getN();
    /**
     * @return Vocabulary used to encode the table.
     */
    public native Vocab getVocab();
}
