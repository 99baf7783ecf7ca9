/*
 * Wraps a native cursor over a Dict's entries; as Dict.write shows, callers get one from begin,
 * read word, pronunciation, cost and index while hasElements is true, and advance with next.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class DictIterator extends RefObject
  implements IndexIterator{

  protected DictIterator(long h){
    super(h);
  }

  public final native int getIndex();
  public final native int getSize();
  public final native boolean isNull();
  public final native boolean hasElements();
  public native Dict getDict();
  public native java.lang.String toString();
  public native java.lang.String getPron();
  public native java.lang.String getWord();
  public native int[] getArray();
  public native float getCost();
  public native void setCost(float cost);
  public final native boolean next();
  public native boolean nextVariant();
}
