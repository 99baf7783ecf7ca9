package com.jalmevan.xcalibur.base;

// This class is like a Reader except that it also deletes the data from the data source.

public class ConsumingReader extends com.jalmevan.xcalibur.itf.RefObject
 {
	/**
	 * Static, and takes the native reference explicitly as its last argument.
	 */
	public native static String nextLine(String delim, int nBytesToRead, long ref);
	
	
	protected ConsumingReader(long ref)
	 {
		super(ref);
	}
}
