package com.jalmevan.xcalibur.lm;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * A filter over corpus text, applied to a single string or line by line to a stream.
 */
public interface TextFilter {

    /**
     * Filters one string.
     *
     * @param s the text to filter; null passes through as null
     * @return the filtered text, or null if the text is rejected
     */
    public String filter(String s);

    /**
     * Filters the text read from in line by line and writes the result to out. Rejected lines are
     * left out; out is flushed but not closed.
     */
    public void filter(Reader in, Writer out) throws IOException;
}
