package com.jalmevan.xcalibur.base;

/**
	Class OutputStream is an abstract class for writing raw bytes.
	Use subtypes (e.g. the FileOutputStream) to actually write data.
	Use Writer to write ascii text.
*/

public abstract class IOutputStream extends com.jalmevan.xcalibur.itf.RefObject
 {
	/**
	 * Abstract. Concrete streams like FileOutputStream pass in their native reference.
	 */
	protected IOutputStream(long ref)
	 {
		super(ref);
	}
	
	
	/**
		Write stream of bytes to the output stream
		@param stream Source of the bytes to be written
	*/
	
	public native void write(byte[] stream);
	public native void flush();
	public native void close();
}
