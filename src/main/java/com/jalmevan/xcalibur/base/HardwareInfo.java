package com.jalmevan.xcalibur.base;

/**
	The HardwareInfo class returns hardware information about logical and physical
	CPUs and physical memory of the computer on which the XCalibur system is running.
*/

public class HardwareInfo extends com.jalmevan.xcalibur.itf.RefObject
 {
	protected native static long HardwareInfo_();
	
	public HardwareInfo()
	 {
		// Each instance wraps a fresh native object, which the query methods read from.
		super(HardwareInfo_());
	}
	
	
	public native int getLogicalProcessorN();
	public native int getProcessorCoreN();
	public native int getProcessorPackageN();
	public native int getPhysicalMemory();
	public native boolean is64BitArchitecture();
}
