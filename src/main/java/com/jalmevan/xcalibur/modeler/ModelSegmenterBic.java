/*
 * Native-backed segmenter over the ISampleStream given at construction. Segments are read by index
 * through getSegmentN and getSegment, setSegmentation supplies a segment array from outside, and
 * cluster takes a penalty and an integer threshold.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

///
///  BIC segmenter that segments a sample stream into ModelSegments
/// and clusters them.
///  
public class ModelSegmenterBic extends RefObject
{
   public ModelSegmenterBic( ISampleStream sampleStream ) {
      super( ModelSegmenterBic_( sampleStream ) );
   }
   protected ModelSegmenterBic( long addr ) { super( addr ); }
   private static native long ModelSegmenterBic_( ISampleStream sampleStream );
   public native String toString() ;
   /**
    * Shorthand for segment(0), which passes 0 as noAutoSegmentationN.
    */
   public int segment() {
   	return segment( 0 );
   }
   
   public native int segment( int noAutoSegmentationN ) ;
   public native int segment( int noAutoSegmentationN, float penalty );
   public native int getSegmentN() ;
   public native ModelSegment getSegment( int index ); 
   public native int getFrameRate() ;
   public native void setSegmentation( ModelSegment segments[] ); 
   public native int cluster( float penalty_t, int thres_i ) ;
}
