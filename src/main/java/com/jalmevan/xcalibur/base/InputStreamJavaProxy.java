/*
 * Exposes a java.io.InputStream as an XCalibur input stream. The constructor first obtains a
 * native handle, then hands the Java stream to the native side through noitf_setStream.
 */
package com.jalmevan.xcalibur.base;

/**
	InputStreamJavaProxy is needed to get XCalibur input streams
	into Java.
*/

public class InputStreamJavaProxy extends com.jalmevan.xcalibur.base.IInputStream 
 {
	
	private static native long InputStreamJavaProxy_();
	
	public InputStreamJavaProxy(java.io.InputStream stream)
	 {
		super(InputStreamJavaProxy_());
		noitf_setStream(stream);
	}
	
	
	protected InputStreamJavaProxy(long ref)
	 {
		super(ref);
	}
	
	
	private java.io.InputStream stream_;
	
	
	private native void noitf_setStream(java.io.InputStream stream);
}
