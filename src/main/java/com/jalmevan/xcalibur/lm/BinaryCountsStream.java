package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.Vocab;

import java.io.EOFException;

/**
 * Counts stream in binary form.
 */
public class BinaryCountsStream extends CountsStream {

    /**
     * Opens a file input stream for reading.
     * @param path the location of the file to stream
     * @param vocab the Vocab
     */
    public BinaryCountsStream (String path, Vocab vocab) {
        super (BinaryCountsStream_ (path, vocab));
    }
    /**
     * Each constructor passes the handle from its own native factory to CountsStream. The
     * overloads are told apart only by argument types.
     */
    private static native long BinaryCountsStream_(String path, Vocab vocab);

    /**
     * Opens a file input stream for reading,
     * with an implicit Vocab.
     * @param path the location of the file to stream
     */
    public BinaryCountsStream (String path) {
        super (BinaryCountsStream_ (path));
    }
    private static native long BinaryCountsStream_(String path);

    /**
     * Opens an object input stream for reading.
     * @param vocab the Vocab
     * @param in the stream from which the counts are to be read
     */
    public BinaryCountsStream (Vocab vocab, ObjectInputStream in) {
        // The Vocab comes first here, while in the writing form it comes last. Swapping the order
        // would pick a different overload or fail to compile.
        super (BinaryCountsStream_ (vocab, in));
    }
    private static native long BinaryCountsStream_(Vocab vocab, ObjectInputStream in);

    /**
     * Opens an object output stream for writing.
     * @param max the maximum N in a tuple
     * @param out the stream to which the counts stream is to be written
     * @param vocab the Vocab
     */
    public BinaryCountsStream (int max, ObjectOutputStream out, Vocab vocab) {
        // This is the only writing form, and the other three constructors open streams for
        // reading. max bounds the tuple length.
        super (BinaryCountsStream_ (max, out, vocab));
    }
    /**
     * Arguments reach native code in the same order as in the public constructor, and max is not
     * checked here.
     */
    private static native long BinaryCountsStream_(int max, ObjectOutputStream out, Vocab vocab);

    /**
     * Reads a tuple from this stream.
     */
    public native int[] read() throws EOFException;

    /**
     * Rewinds this stream.
     */
    public native void rewind();

    /**
     * Clean up.
     */
    public native void finalize();

} // BinaryCountsStream
