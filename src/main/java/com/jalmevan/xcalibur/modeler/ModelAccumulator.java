package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.feature.Feature;

///
///  The ModelAccumulator interface is for classes implementing posterior
/// collection and accumulation functionality for Modelers.
///  
public interface ModelAccumulator
{
   ///  Get scoring modeler
   /// 
   public Modeler getScoreModeler();
   
   ///  Get accumulating modeler
   /// 
   public Modeler getAccuModeler();
   
   ///  Set the weight factor for counts accumulated.
   ///   wf The weight factor for counts.
   /// 
   public void setWeightFactor( double wf );
   
   ///  Returns the weight factor for counts accumulated.
   /// 
   public double getWeightFactor();
   
   ///  Set the posterior provider, scoring and accumulation features
   ///   posteriorProvider: A provider of scores
   ///   scoreFeature: The scored feature
   ///   accuFeature: The feature to accumulate
   /// 
   void setInput( PosteriorProvider posteriorProvider, Feature scoreFeature, Feature accuFeature );
   
   ///  Collect posteriors and perform accumulation
   /// 
   public int accumulate();
}
