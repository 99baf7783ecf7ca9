package com.jalmevan.xcalibur.base;

/**
	A Reader provides an interface for reading ASCII text data. In order to read 
	non-ASCII data, please use an IInputStream object (for instance
	FileInputStream).
*/

public abstract class IReader extends com.jalmevan.xcalibur.itf.RefObject
 {
	/**
	 * Abstract with a protected constructor, so readers come only from subclasses such as
	 * InputStreamReader.
	 */
	protected IReader(long ref)
	 {
		super(ref);
	}
	
	/**
		Reads a line out of the open stream and returns an empty string if the
		end of the stream is reached.
		The separating line break is cut off by getLine.
	*/
	
	public native String getLine();
	
	/**
	*	Attempts to read a character from the input stream. If no byte is available because the end of 
	*	the stream has been reached, the value -1 is returned.
	*/
	
	public native int read();
	
	
	/**
		Closes this reader and releases any system resources associated with it.
	*/
	
	public native void close();
}
