package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.fsm.Fsm;

// ----------------------------------------------------------------------------------------------
public class FsmLattice extends Fsm
// ----------------------------------------------------------------------------------------------
{
// ------------------------------------------------------------------------------------------------
   /** Creates an FSM from a lattice.
   * @param Ref reference lattice
   * @param UseWordStatePriors flag to use word state priors in the FSM
   */
   public FsmLattice(Lattice Ref, boolean UseWordStatePriors)
   {
         // The factory is called inside the super(...) argument because Fsm takes the pointer as
         // its only constructor argument, and no instance code can run before super.
         super(FsmLattice_(Ref, UseWordStatePriors));
   }

// ------------------------------------------------------------------------------------------------
private static native long FsmLattice_(Lattice Ref, boolean UseWordStatePriors);

// ------------------------------------------------------------------------------------------------
   protected FsmLattice(long ptr)
   {
      super(ptr);
   }


}
