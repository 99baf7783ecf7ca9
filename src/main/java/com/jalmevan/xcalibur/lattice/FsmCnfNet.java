/*
 * Builds an Fsm from a CnfNet: the native factory creates the object, and its long result goes to
 * the Fsm superclass.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.fsm.Fsm;

public class FsmCnfNet extends Fsm {
    // ------------------------------------------------------------------------------------------------
    public FsmCnfNet(CnfNet Cnf) {
        super(FsmCnfNet_(Cnf));
    }

    protected FsmCnfNet(long ptr) {
        super(ptr);
    }

    private static native long FsmCnfNet_(CnfNet Cnf);
}
