package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Frequency-of-frequency statistics read from a CountsStream for the ngram orders listed in
 * ngramNs.
 */
public class WordCountStatistic extends RefObject
{
    /**
     * The statistic is built from the stream once, when it is constructed.
     */
    public WordCountStatistic(CountsStream countsStream, int[] ngramNs)
    {
        super(WordCountStatistic_(countsStream, ngramNs));
    }

    private static native long WordCountStatistic_(CountsStream countsStream, int[] ngramNs);
    /**
     * Exclude ngrams from the statistic at setup time, which contain
     * words <b>not</b> in vocab.
     */
    public WordCountStatistic(CountsStream cs, int[] ngramNs, Vocab voc)
    {
        // Same as the two-argument constructor, but ngrams with words outside voc are left out.
        super(WordCountStatistic_(cs, ngramNs, voc));
    }

    private static native long WordCountStatistic_(CountsStream countsStream, int[] ngramNs, Vocab vocab);
    /**
     * @return Counts of ngrams with given frequency. The Index starts
     * with frequency f = 1.
    */
    public native long getFreqFreq(int n, int f);
    /**
     * @return Count of token occurrences of the n-th order.
     */
    public native long getTokenFreq(int n);
    /**
     * @return Number of kgrams (equals maximum frequency value + 1).
     */
    public native int getKgramCount(int n);
    /**
     * @return Sum of the counts of every token order.
     */
    public native long getTotalCounts();
    /**
     * @return Frequency of freq is count then... table of one order as String.
     */
    public native String toString(int n);
    /**
     * @return Statistics of all token orders as Strings.
     */
    public native String toStringToken();
}
