/*
 * Wraps a native frame-level arc accuracy measure for lattices. Both public constructors build the
 * native object through a static native factory and pass the returned long to the
 * DTLatticeArcAccuracy superclass. The protected constructor wraps a long that already exists.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.hmm.LabelFilter;
import com.jalmevan.xcalibur.hmm.LabelIterator;

public class DTLatticeModelFrameArcAccuracy extends DTLatticeArcAccuracy
{
   // ------------------------------------------------------------------------------------------------
   public DTLatticeModelFrameArcAccuracy(DTAccuracyMeasureSameModel OverallValue,
     DTLattice Ref, LabelIterator pFrameLabels, LabelFilter filt,
     float Scale, boolean RefClears)
   {
         super(DTLatticeModelFrameArcAccuracy_(OverallValue, Ref, pFrameLabels, filt, Scale, RefClears));
   }
   // ------------------------------------------------------------------------------------------------
   public DTLatticeModelFrameArcAccuracy(DTAccuracyMeasureSameModel OverallValue,
     DTLattice Ref, float Scale, boolean RefClears)
   {
      // This overload passes no frame labels and no label filter. The argument list alone selects
      // which native factory runs.
      super(DTLatticeModelFrameArcAccuracy_(OverallValue, Ref, Scale, RefClears));
   }
   protected DTLatticeModelFrameArcAccuracy(long ptr)
   {
      super(ptr);
   }
   private static native long DTLatticeModelFrameArcAccuracy_(DTAccuracyMeasureSameModel OverallValue, DTLattice Ref, LabelIterator pFrameLabels, LabelFilter filt, float Scale, boolean RefClears);
   private static native long DTLatticeModelFrameArcAccuracy_(DTAccuracyMeasureSameModel OverallValue, DTLattice Ref, float Scale, boolean RefClears);


}
