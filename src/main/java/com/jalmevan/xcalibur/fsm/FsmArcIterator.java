package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator for arcs with common source state.
 */
public class FsmArcIterator extends RefObject {
	/**
	 * No public constructor; instances are obtained from Fsm.arcs.
	 */
	protected FsmArcIterator(long peer) {
		super(peer);
	}

	
	/**
	 * @return input label of the current arc
	 */
	public native int inpLabel();

	public native int outLabel();

	public native float cost();

	public native long next();

	/**
	 * @return number of arcs 
	 */
	public final native int size();

	public final native boolean begin();
	
	public native boolean seekLabel(int inplabel);

	public native boolean hasArcs();
	
	/**
	 * Advance to the next arc.
	 * 
	 * @param skipOverflowArcs
	 */
	public native boolean nextArc(boolean skipOverflowArcs);
}
