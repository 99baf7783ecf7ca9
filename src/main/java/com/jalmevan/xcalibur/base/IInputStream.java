package com.jalmevan.xcalibur.base;

/**
	Input streams are readable byte streams (readable as raw bytes or as
	ASCII text lines).
*/

public class IInputStream extends com.jalmevan.xcalibur.itf.RefObject
 {
	/**
	 * Protected, so instances come only from subclasses such as FileInputStream that supply a
	 * native reference.
	 */
	protected IInputStream(long ref)
	 {
		super(ref);
	}
	
	
	/**
		Reads a stream of bytes of length <i>nBytesToRead</i> from the open 
		input stream. Returns an empty stream if the input stream is empty 
		( that is, it is called for the last time) or an error occures.
	*/
	
	public native byte[] read(int nBytesToRead);
	public native int skip(int nBytesToSkip);
	public native int available();
	public native boolean isActive();
	
	
	/**
		Closes the input stream.
	*/
	
	public native void close();
}
