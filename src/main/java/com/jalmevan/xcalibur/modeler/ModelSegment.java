/*
 * Native-backed labelled segment with start and end times as longs, start and end frames as ints,
 * and a short label, all read back through native getters. The two public constructors pass these
 * values to matching native factories, and one of them takes no label. The protected constructor
 * wraps an existing native object.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.itf.RefObject;

///
///  A signal segment with start and end times and frames and a label.
///  
public class ModelSegment extends RefObject
{
   protected ModelSegment( long addr ) { super( addr ); };
   public native String toString() ;
   public native long getStartTime() ;
   public native long getEndTime() ;  
   public native int getStartFrame() ;
   public native int getEndFrame() ;
   public native short getLabel() ;  
   
   public ModelSegment( long startTime, int startFrame, long endTime, int endFrame, short label ) {
      super( ModelSegment_( startTime, startFrame, endTime, endFrame, label ) );
   }
   private static native long ModelSegment_( long startTime, int startFrame, long endTime, int endFrame, short label );

   public ModelSegment( long startTime, int startFrame, long endTime, int endFrame ) {
   	super( ModelSegment_( startTime, startFrame, endTime, endFrame ) );
   }
   private static native long ModelSegment_( long startTime, int startFrame, long endTime, int endFrame );
}
