package com.jalmevan.xcalibur.base;

/**
	A Writer provides an interface for writing ASCII text data. In order to write 
	non-ASCII data please use an IOutputStream object (for instance a FileOutputStream).
*/

public class IWriter extends com.jalmevan.xcalibur.itf.RefObject
 {
	public IWriter(long ref)
	 {
		super(ref);
	}
	
	
	/**
		Writes a Unicode text string using the adapter's active character set.
	*/
	
	public native void write(String text);
	public native void write(char number);
	public native void flush();

	
	/**
	*	Closes this writer and releases any system resources associated with it.
	*/
	
	public native void close();
	
	
	/**
		Writes <i>text</i> to the Writer, followed by a line break.
	*/
	
	public void writeln(String text)
	 {
		// Appends '\n' on every platform and sends text and break in one write call. A null text
		// is written as "null".
		write(text + '\n');
	}
}
