package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.inducer.InducerTree;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Auxiliary class used for collecting statistics of token occurrences and
 * for determining true and false accuracies, keyed by the model a token
 * maps to in the decision tree.
 * Succesfull accuracies estimate hits and misses relative to their length
 * in terms of frames.
 **/
public class DTAccuracyMeasureSameModel extends RefObject
{
   /**
    *
    * Construct exactness measurer for given DT.
    *
    * @param dt tree that maps tokens to their models
    */
   static private native long DTAccuracyMeasureSameModel_(InducerTree dt);
   /**
    * The native factory returns the peer handle kept by RefObject.
    */
   public DTAccuracyMeasureSameModel(InducerTree dt) {super(DTAccuracyMeasureSameModel_(dt));}

   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTAccuracyMeasureSameModel (long peer) {super(peer);}
}
