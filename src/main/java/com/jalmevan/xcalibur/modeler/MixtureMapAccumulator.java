/*
 * Native ModelAccumulator that works with two MixtureMaps, one for scoring and one for
 * accumulating counts. The constructor passes both maps to a native factory, and every other
 * method is native.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.itf.RefObject;

///
///  A <i>ModelAccumulator</i> implementation which uses <f:MixtureMap> 
/// posterior calculation and accumulation functionality.
///  
public class MixtureMapAccumulator
   extends RefObject 
   implements ModelAccumulator
{
   public MixtureMapAccumulator( MixtureMap scoreModeler, MixtureMap accuModeler ) {
      super( MixtureMapAccumulator_( scoreModeler, accuModeler ) );
   }
   private static native long MixtureMapAccumulator_( MixtureMap scoreModeler, MixtureMap accuModeler );   
   
   public native MixtureMap getScoreModeler() ;
   public native MixtureMap getAccuModeler() ;
   public native void setWeightFactor( double weightFactor );
   public native double getWeightFactor() ;   
   /**
    * Sets the posterior provider and the scored and accumulated features that accumulate() then
    * works on.
    */
   public native void setInput( PosteriorProvider posteriorProvider, Feature scoreFeature, Feature accuFeature );
   public native int accumulate() ;
}
