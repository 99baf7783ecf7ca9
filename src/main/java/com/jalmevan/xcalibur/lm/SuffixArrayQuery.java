/*
 * Native result of SuffixArray.findNgramRanges; for a given order and index it reports a range
 * size and the corpus positions within that range, plus the queried words.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

public class SuffixArrayQuery extends RefObject {
  protected SuffixArrayQuery(long pObject) {
    super(pObject);
  }

  //
  // getRangeSize
  //

  public native int getRangeSize(int order, int index);

  //
  // getCorpusIndex
  //

  public native int getCorpusIndex(int order, int index, int indexInRange);

  //
  // getWord
  //

  public native int getWord(int index);

  //
  // getWordSeqLen
  //

  public native int getWordSeqLen();

  //
  // toString
  //

  public native String toString();
}
