package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.CharSet;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.word.Vocab;

import java.io.EOFException;

/**
 * A CountsStream whose minigram tokens come from whitespace-separated text, either a named file in
 * a given character set or an IWriter, encoded through the given Vocab.
 */
public class TextCountsStream extends CountsStream
{
    public TextCountsStream(String fileName, CharSet charSet, Vocab vocab)
    {
        // The native handle is built by a static method because nothing but static calls may run
        // before super().
        super(TextCountsStream_(fileName, charSet, vocab));
    }
    private static native long TextCountsStream_(String fileName, CharSet charSet, Vocab vocab);

    public TextCountsStream(int charBufSize, IWriter file, Vocab vocab)
    {
        super(TextCountsStream_(charBufSize, file, vocab));
    }
    private static native long TextCountsStream_(int charBufSize, IWriter file, Vocab vocab);

    /**
     * Destroys the stream
     */
    public native void finalize();
    /**
     * minigram tokens are read character-by-character from the file and placed into the buffer. Whitespace characters separate the minigram tokens. 
     * The resulting tokens are passed to Vocab.ngramTokens2Ngram().
     * @throws EOFException at the end of the file.
     */
    public native int[] read() throws EOFException;
    /**
     * Repositions the stream to the first minigram.
     */
    public native void rewind();
}
