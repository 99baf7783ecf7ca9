package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

import java.util.Iterator;

/**
 * Wraps generated sequences, addressed by index from 0 to getSequenceN()-1; iteration yields their
 * text form.
 */
public class TextGenerator extends RefObject implements Iterable<String>
{
    public TextGenerator(CountsStream countsStream, int size)
    {
        super(TextGenerator_(countsStream, size));
    }
    private static native long TextGenerator_(CountsStream countsStream, int size);
    protected TextGenerator(long ref)
    {
        super(ref);
    }

    /**
     * @return A string representing the ngram.
     */
    public native String getSequenceText(int x);
    /**
     * @return Vector of word index values representing the ngram.
     */
    public native int[] getSequence(int x);
    /**
     * @return Number of generated ngrams.
     */
    public native int getSequenceN();
    /**
     * @return Number of words in the ngram.
     */
    public native int getSequenceWordN(int x);

    /**
     * Returns an iterator over String objects representing the
     * generated sentence sequenes.
     */
    public SequenceTextIterator iterator()
    {
        return new SequenceTextIterator(this);
    }

    public static class SequenceTextIterator implements Iterator<String>
    {
        TextGenerator tg_;
        /**
         * x_ starts at -1 so the first next() returns index 0; n_ is fixed when the iterator is
         * created.
         */
        int x_=-1, n_;
        public SequenceTextIterator(TextGenerator tg)
        {
            tg_ = tg;
            n_ = tg_.getSequenceN();
        }
        public boolean hasNext()
        {
            // Example: with n_ = 3, after three next() calls x_ is 2 and this returns false.
            return x_+1 < n_;
        }

        public String next()
        {
            x_++;
            return tg_.getSequenceText(x_);
        }

        /**
         * Refers to the element last returned by next(), so next() must be called at least once
         * before this or getSequenceWordN().
         */
        public int[] getSequence()
        {
            return tg_.getSequence(x_);
        }

        public int getSequenceWordN()
        {
            return tg_.getSequenceWordN(x_);
        }


        public void remove()
        {
            throw new UnsupportedOperationException("TextGenerator.SequenceIterator.remove()"
                                                    + " not supported");        
        }
    }
}
