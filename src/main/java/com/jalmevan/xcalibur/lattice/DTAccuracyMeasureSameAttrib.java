package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.inducer.InducerTree;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Auxiliary class used for collecting statistics of token occurrences and
 * for determining true and false accuracies.
 * Succesfull accuracies estimate hits and misses relative to their length
 * in terms of frames.
 **/
public class DTAccuracyMeasureSameAttrib extends RefObject
{
   /**
    *
    * Construct exactness measurer for given DT and attribute that should
    * be accumulated.
    *
    * @param dt tree to determine value distribution for
    * @param attrib used as a key to accumulate acuurcies.
    */
   static private native long DTAccuracyMeasureSameAttrib_(InducerTree dt, int attrib);
   /**
    * The native factory returns the peer handle kept by RefObject. attrib selects the attribute
    * whose accuracies accumulate for dt.
    */
   public DTAccuracyMeasureSameAttrib(InducerTree dt, int attrib) {super(DTAccuracyMeasureSameAttrib_(dt, attrib));}

   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTAccuracyMeasureSameAttrib (long peer) {super(peer);}
}
