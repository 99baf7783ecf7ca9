package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

import java.io.EOFException;

/**
 * A stream of <i>n</i>-grams with counts.
 */
public class CountsStream extends RefObject {

    /**
     * Takes the count first and then the tuple. Reading returns them separately, through read()
     * and getCount().
     */
    public native void write(int count, int[] tuple);
    /**
     * Reads a tuple from this stream.
     */
    public native int[] read() throws EOFException;

    /**
     * Rewinds this stream.
     */
    public native void rewind();

    /**
     * Gets the count associated with the last tuple returned by <tt>read()</tt>.
     */
    public native int getCount();

    /**
     * Gets the last tuple returned by <tt>read()</tt>.
     */
    public native int[] getTuple();

    /**
     * Gets the length of the last tuple returned by <tt>read()</tt>, not including the count.
     */
    public native int getN();

    /**
     * Gets vocabulary for this stream.
     * @return the vocabulary with which this CountsStream is associated
     */
    public native Vocab getVocab();

    /**
     * Pipes the input stream to the output stream.
     */
    public static native int pipe(CountsStream in, CountsStream out);

    /**
     * The only constructor is protected, so streams come from subclasses such as
     * BinaryCountsStream, which pass a native handle.
     */
    protected CountsStream(long p) {
        super(p);
    }

}
