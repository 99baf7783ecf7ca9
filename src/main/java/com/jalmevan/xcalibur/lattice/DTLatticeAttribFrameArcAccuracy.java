package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.hmm.LabelFilter;
import com.jalmevan.xcalibur.hmm.LabelIterator;

/**
 * Auxiliary class used for collecting accuracy features of arcs.
 **/
public class DTLatticeAttribFrameArcAccuracy extends DTLatticeArcAccuracy
{
   /**
    * Constructor to perform alignment of the given lattice with reference labels.
    *
    * @param dtAccMeas accueracy measurer
    * @param dtLattice lattice
    * @param measType desired accuracy estimation eg. the f-measure:
    *        beta==0: accuracy = (huts - ins - del)/(huts + dels + subs)
    *        beta==1: accuracy = 1/2 * (f_nicholson + f_dolfing)
    *        beta==2: accuracy = 2PR / (P + R)
    *        beta==3: accuracy = (RP - IC)/(P(1-C) + R(1-C))
    *        beta<0:  accuracy = 2*hut/(l*l-l)
    * @param skipSil skip silence probability?
    */
   static private native long DTLatticeAttribFrameArcAccuracy_(DTAccuracyMeasureSameAttrib dtAccMeas, DTLattice dtLattice, float measType, boolean skipSil);
   /**
    * measType is a float, but the listed formulas are picked by the values 0, 1, 2, 3 or any
    * negative value. skipSil is passed through to the native code unchanged.
    */
   public DTLatticeAttribFrameArcAccuracy(DTAccuracyMeasureSameAttrib dtAccMeas, DTLattice dtLattice, float measType, boolean skipSil) {super(DTLatticeAttribFrameArcAccuracy_(dtAccMeas, dtLattice, measType, skipSil));}

   /**
    * Constructor to perform alignment of the given lattice against provided
    * reference labels.
    *
    * @param dtAccMeas accueracy measurer
    * @param dtLattice lattice
    * @param labIter label iterator to be used for arc marking
    * @param labelFilter designates labels to be used for comparison
    * @param measType desired accuracy estimation
    * @param skipSil skip silence probability?
    */
   static private native long DTLatticeAttribFrameArcAccuracy_(DTAccuracyMeasureSameAttrib dtAccMeas, DTLattice dtLattice, LabelIterator labIter, LabelFilter labelFilter, float measType, boolean skipSil);
   /**
    * Unlike the form above, reference labels come from labIter, restricted by labelFilter.
    */
   public DTLatticeAttribFrameArcAccuracy(DTAccuracyMeasureSameAttrib dtAccMeas, DTLattice dtLattice, LabelIterator labIter, LabelFilter labelFilter, float measType, boolean skipSil) {super(DTLatticeAttribFrameArcAccuracy_(dtAccMeas, dtLattice, labIter, labelFilter, measType, skipSil));}
   
   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTLatticeAttribFrameArcAccuracy (long peer) { super(peer); }
}
