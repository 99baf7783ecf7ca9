package com.jalmevan.xcalibur.base;

/**
	A compressing input stream reads ascii text out of another input stream, compresses
	it and returns the compressed file. Compressing input streams can handle large amount
	of data. After you have written something or flushed it, you can read from the stream.
	If you continue to write more data to the stream, you can continue 
	reading after this. Closing a compressing input stream causes it ending the compressed 
	file and denying reading more.
*/

public class CompressingInputStream extends com.jalmevan.xcalibur.base.IInputStream
 {
	private native static long CompressingInputStream_(com.jalmevan.xcalibur.base.IInputStream in, int bufferSize, int compressionLevel);
	
	/**
		Creates a compressing input stream that reads text from the
		input stream <i>in</i> and compresses it.
	*/
	
	public CompressingInputStream(com.jalmevan.xcalibur.base.IInputStream in)
	 {
		// Uses an internal buffer size of 512 and compression level 6. The three-argument
		// constructor lets both be chosen.
		super(CompressingInputStream_(in, 512, 6));
	}
	
	
	/**
		Creates a compressing input stream that reads text from the input stream <i>in</i> 
		with an internal buffer size of <i>bufferSize</i> and compresses it
		with <i>compressionLevel</i>.
	*/
	
	public CompressingInputStream(com.jalmevan.xcalibur.base.IInputStream in, int bufferSize, int compressionLevel)
	 {
		super(CompressingInputStream_(in, bufferSize, compressionLevel));
	}
	

	/**
	 * Adopts an existing native stream reference rather than creating a new compressor.
	 */
	protected CompressingInputStream(long ref)
	 {
		super(ref);
	}
}
