/*
 * A native cursor over vocab entries, returned by Vocab's begin, getAt and find. getIndex and
 * getWord read the current entry, and getVocab reads the list behind it.
 */
package com.jalmevan.xcalibur.word;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class VocabIterator extends RefObject implements IndexIterator
{

  protected VocabIterator(long handle)
  {
    super(handle);
  }

  public final native int getIndex();



  public final native int getSize();



  public final native boolean isNull();



  public final native boolean hasElements();

  public native Vocab getVocab();

  public native java.lang.String getWord();



  public final native boolean next();

} // VocabIterator.java
