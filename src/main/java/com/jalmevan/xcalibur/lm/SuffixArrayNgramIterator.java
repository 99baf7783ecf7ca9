/*
 * Handle to a native iterator over the n-grams of a SuffixArray, obtained from getNgramIterator.
 * Its methods read the native state: the current n-gram's word ids, its count, its index positions
 * and its order bounds. getHigherOrderIterator returns another iterator of the same type.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

public class SuffixArrayNgramIterator extends RefObject {
  protected SuffixArrayNgramIterator(long pObject) {
    super(pObject);
  }

  //
  // nextNgram
  //

  public native boolean nextNgram();

  //
  // getNgram
  //

  public native int[] getNgram();

  //
  // atEnd
  //

  public native boolean atEnd();

  //
  // getCount
  //

  public native int getCount();

  //
  // getHigherOrderIterator
  //

  public native SuffixArrayNgramIterator getHigherOrderIterator();

  //
  // getMinOrder
  //

  public native int getMinOrder();

  //
  // getMaxOrder
  //

  public native int getMaxOrder();

  //
  // getIndex
  //

  public native int getIndex();

  //
  // getCorpusIndex
  //

  public native int getCorpusIndex();

  //
  // toString
  //

  public native String toString();
}
