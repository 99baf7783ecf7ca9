/*
 * Wraps a native instance map reached through a handle, giving lookups between names, descriptors
 * and integer indices, and over the attributes and attribute values those indices carry. Almost
 * every query is native. parse builds on forName and forDesc to turn either one known name or a
 * delimited list into indices. It compares against getNull to tell a miss from a hit.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class AbstractInstMap extends RefObject
{
  protected AbstractInstMap(long ref)
  { super(ref); }

  public AbstractInstMap(ObjectInputStream stream)
  { super(AbstractInstMap_(stream)); }

  private static native long AbstractInstMap_(ObjectInputStream stream);

  public native int getSize();

  public native int getNull();

  public native int getAttribN();

  public native int getAttribIndex(String name);

  public native String getAttribName(int attrib);

  public native int getAttribValueN(int attrib);

  public native String getAttribValueName(int attrib, int value);

  public native int getAttribValueIndex(int attrib, String name);

  public native String toString(int index);

  public native int[] getIndices(String value);

  public native int forName(String name);

  public native int forDesc(String desc);

  public int getIndex(String name) { return forName(name); }

  /**
   * Compares against this map's own null index, which is fetched natively on each call.
   */
  public boolean isNull(int id) { return id == getNull(); }

  public native void saveObject(ObjectOutputStream stream);

  /**
   * Returns one index when list joined to attrib is a known name, else one index per token. For
   * list "a,b", delim "," and attrib "x", forName("a,b:x") is tried first, then forDesc("a:x") and
   * forDesc("b:x").
   */
  public int[] parse(String list, String delim, String attrib)
  {
    int id = forName(list + ":" + attrib);

    if (id != getNull()) return new int[] {id};

    // not a known name: treat the list as delimited descriptors
    StringTokenizer tokenizer = new StringTokenizer(list, delim);
    int size = tokenizer.countTokens();

    // A list that is empty or made only of delimiters gives no tokens, so the call throws with the
    // combined name instead of returning an empty array.
    if (size < 1) throw new NoSuchElementException(list + ":" + attrib);

    int i = 0;
    int[] idx = new int[size];

    while (tokenizer.hasMoreTokens())
    {
      idx[i] = forDesc(tokenizer.nextToken() + ":" + attrib);
      i++;
    }

    return idx;
  }
}
