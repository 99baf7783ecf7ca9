/*
 * Wraps a source Fsm in a native determinized machine whose size getSize reports.
 */
package com.jalmevan.xcalibur.fsm;

/**
 * Determinized FSM
 */
public class FsmDet extends Fsm {
	public FsmDet(Fsm source) {
		super(FsmDet_(source));
	}

	private static native long FsmDet_(Fsm source);

	protected FsmDet(long peer) {
		super(peer);
	}

	public native int getSize();
}
