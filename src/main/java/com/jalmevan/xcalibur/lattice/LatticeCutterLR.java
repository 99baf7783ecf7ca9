/*
 * Cuts a lattice into segments. The constructor takes the source lattice with a segment length and
 * an overlap length. nextSegment returns each piece as a Lattice, and isFinished is the boolean
 * available to stop the loop.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.itf.RefObject;

public class LatticeCutterLR extends RefObject
{
   // ------------------------------------------------------------------------------------------------
   public LatticeCutterLR(Lattice referenz, int SegmentLen, int OverlapLen)
   {
      super(LatticeCutterLR_(referenz, SegmentLen, OverlapLen));
   }

   // ------------------------------------------------------------------------------------------------
   protected LatticeCutterLR(long ptr)
   {
      super(ptr);
   }

   private static native long LatticeCutterLR_(Lattice referenz, int SegmentLen, int OverlapLen);

   public native Lattice nextSegment();

   public native boolean isFinished();
}
