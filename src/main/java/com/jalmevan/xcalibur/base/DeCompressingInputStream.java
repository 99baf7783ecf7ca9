package com.jalmevan.xcalibur.base;

/**
	A decompressing input stream reads compressed data from another input stream, decompresses 
	it and returns the decompressed file. Decompressing input streams can handle large amount
	of data. After you have written something or flushed it, you can read from the stream.
	If you continue to write more data to the stream, you can continue 
	reading after this. Closing a decompressing input stream causes it ending the 
	decompressed stream and denying reading more.
*/

public class DeCompressingInputStream extends com.jalmevan.xcalibur.base.IInputStream 
 {
	private native static long DeCompressingInputStream_(com.jalmevan.xcalibur.base.IInputStream in, int bufferSize);
	
	/**
		Creates a decompressing input stream that reads compressed text from the
		input stream <i>in</i> and decompresses it.
	*/
	
	public DeCompressingInputStream(com.jalmevan.xcalibur.base.IInputStream in)
	 {
		// Uses an internal buffer size of 512, the same default as CompressingInputStream.
		// Decompression takes no level.
		super(DeCompressingInputStream_(in, 512));
	}
	
	
	/**
		Creates a decompressing input stream that reads compressed text from the 
		input stream <i>in</i> with an internal buffer size of <i>bufferSize</i> 
		and decompresses it.
	*/
	
	public DeCompressingInputStream(com.jalmevan.xcalibur.base.IInputStream in, int bufferSize)
	 {
		super(DeCompressingInputStream_(in, bufferSize));
	}
	
	
	/**
	 * Adopts an existing native stream reference rather than creating a new decompressor.
	 */
	protected DeCompressingInputStream(long ref)
	 {
		super(ref);
	}
}
