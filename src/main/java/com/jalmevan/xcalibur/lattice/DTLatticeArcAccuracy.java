package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Auxiliary class used for collecting accuracy features of arcs.
 */
public class DTLatticeArcAccuracy extends RefObject
{
   /**
    * Constructor to perform alignment of the given lattice with reference labels.
    *
    * @param dtLattice lattice
    */
   static private native long DTLatticeArcAccuracy_(DTLattice dtLattice);
   /**
    * The native factory aligns dtLattice during construction and returns the peer handle kept by
    * RefObject.
    */
   public DTLatticeArcAccuracy(DTLattice dtLattice) {super(DTLatticeArcAccuracy_(dtLattice));}
   
   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTLatticeArcAccuracy (long peer) { super(peer); }
}
