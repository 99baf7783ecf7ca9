/*
 * In-memory CountsStream backed by native code, created for a window size, n-gram order and Vocab;
 * read returns one int array per call and signals the end with EOFException.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.word.Vocab;

import java.io.EOFException;

public class MemCountsStream extends CountsStream {
  public MemCountsStream(int windowSize, int order, Vocab vocab) {
    super(MemCountsStream_(windowSize, order, vocab));
  }

  private static native long MemCountsStream_(int windowSize, int order, Vocab vocab);

  protected MemCountsStream(long cObject) {
    super(cObject);
  }

  public native int[] read() throws EOFException;

  public native void rewind();

  public native void reset();

  public native void minSize();
}
