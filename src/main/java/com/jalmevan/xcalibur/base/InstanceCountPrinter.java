/*
 * Writes all instance counts to a given writer through a static native call. The private
 * constructor passes a zero handle.
 */
package com.jalmevan.xcalibur.base;

public class InstanceCountPrinter extends com.jalmevan.xcalibur.itf.RefObject
 {
	private InstanceCountPrinter() { super(0); }
	public native static void printAllCounts(com.jalmevan.xcalibur.base.IWriter writer);
	protected InstanceCountPrinter(long ref) { super(ref); }
}
