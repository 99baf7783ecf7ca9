/*
 * A native list of LinguisticSearchPath objects. getSize gives the count, getPath reads by index,
 * and put stores a path.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.itf.RefObject;

public class LinguisticSearchResult extends RefObject
{
   public LinguisticSearchResult()
   {
      super(LinguisticSearchResult_());
   }

   protected LinguisticSearchResult(long ptr)
   {
      super(ptr);
   }

   private static native long LinguisticSearchResult_();

   public native int getSize();

   public native LinguisticSearchPath  getPath(int index);

   public native void put(LinguisticSearchPath pPath);

}
