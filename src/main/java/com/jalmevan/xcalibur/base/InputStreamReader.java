package com.jalmevan.xcalibur.base;

/**
	With an InputStreamReader you can access an IInputStream using simple functions.
	The Reader allows you to read a line out of the stream e.g.
*/

public class InputStreamReader extends com.jalmevan.xcalibur.base.IReader
 {
	private native static long InputStreamReader_(com.jalmevan.xcalibur.base.IInputStream byteIn, com.jalmevan.xcalibur.base.CharSet readCharSet);

	
	/**
		Creates an InputStreamReader that reads an input stream as if the stream would 
		use <i>romeCharSet</i>.
	*/
	
	public InputStreamReader(com.jalmevan.xcalibur.base.IInputStream byteIn, com.jalmevan.xcalibur.base.CharSet romeCharSet)
	 {
		super(InputStreamReader_(byteIn, romeCharSet));
	}
	
	
	protected InputStreamReader(long pRef)
	 {
		super(pRef);
	}
}
