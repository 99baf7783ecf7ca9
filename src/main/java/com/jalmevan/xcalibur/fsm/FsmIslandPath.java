/*
 * FsmPath subclass that adds native start and end indices and a total cost for the path.
 */
package com.jalmevan.xcalibur.fsm;

public class FsmIslandPath extends FsmPath {
	protected FsmIslandPath(long peer) {
		super(peer);
	}

	public native String toString();

	public native long getStartIndex();

	public native long getEndIndex();

	public native float getTotalCost();
}
