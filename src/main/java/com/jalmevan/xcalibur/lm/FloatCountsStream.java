package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

import java.io.EOFException;

/**
 * Similar to CountsStream but uses floats for the count,
 * so e.g. normalized counts can be stored.
 *
 */
public class FloatCountsStream extends RefObject {

    /**
     * Extends RefObject directly rather than CountsStream. It cannot be passed where a
     * CountsStream is expected, for example to CountsStream.pipe.
     */
    protected FloatCountsStream(long p) {
        super(p);
    }

    /**
     * Open a file input stream for reading.
     * @param path path to the float counts file
     * @param vocab the Vocab to use
     */
    public FloatCountsStream (String path, Vocab vocab) {
        // The path and vocab go to native code unchanged and are not checked here.
        super(FloatCountsStream_(path, vocab));
    }
    private static native long FloatCountsStream_(String path, Vocab vocab);

    /**
     * Open a file input stream for reading, implicit Vocab.
     * @param path path to the float counts file
     */
    public FloatCountsStream (String path) {
        // Same as the path-and-Vocab form, but no Vocab is passed.
        super(FloatCountsStream_(path));
    }
    private static native long FloatCountsStream_(String path);

    /**
     * Open a stream for writing.
     * @param mode the write mode
     * @param out where to write to
     * @param vocab the Vocab to use
     */
    public FloatCountsStream(int mode, ObjectOutputStream out, Vocab vocab) {
        // This is the only writing form. mode is passed to native code as it stands, and its
        // values are not checked here.
        super(FloatCountsStream_(mode, out, vocab));
    }
    /**
     * Told apart from the reading factories by its leading int argument.
     */
    private static native long FloatCountsStream_(int mode, ObjectOutputStream out, Vocab vocab);

    /**
     * Read a tuple, the float count is stored.
     * @return the tuple
     * @throws EOFException if the end of the file stream has been reached
     */
    public native int[] read() throws EOFException;

    /**
     * Rewind this stream.
     */
    public native void rewind();

    /**
     * Get the float count.
     * @return the float value of the last counted tuple
     */
    public native float getCount();

    /**
     * Get the tuple's N value.
     * @return the number of elements in the tuple
     */
    public native int getN();

    /**
     * Get the Vocab.
     * @return the vocab associated with the stream
     */
    public native Vocab getVocab();
}
