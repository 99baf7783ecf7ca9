/*
 * Adapts an Fsm to the IGraphIterator type by wrapping it in a native iterator handle.
 */
package com.jalmevan.xcalibur.fsm;

import com.talmezo.recognition.IGraphIterator;

public class Fsm2GraphIterator extends IGraphIterator {
	public Fsm2GraphIterator(Fsm source) {
		super(Fsm2GraphIterator_(source));
	}

	private static native long Fsm2GraphIterator_(Fsm source);

	protected Fsm2GraphIterator(long peer) {
		super(peer);
	}
}
