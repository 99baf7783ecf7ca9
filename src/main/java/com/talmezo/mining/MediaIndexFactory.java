/*
 * Static native loading of an IMediaIndex from an ObjectInputStream. A Java helper opens a file
 * path first.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public final class MediaIndexFactory extends RefObject {

	private MediaIndexFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IMediaIndex loadObject( ObjectInputStream mediaStream );

	/**
	 * Opens the file, loads through the native overload, and closes the object stream in finally.
	 * If loading throws, nothing is returned and the exception propagates after the close.
	 */
	public static IMediaIndex loadObject( String filePath ) {
		FileInputStream fstream = new FileInputStream( filePath );
		ObjectInputStream istream = new ObjectInputStream( fstream );
		IMediaIndex mediaIndex;
		try {
			mediaIndex = loadObject( istream );
		} finally {
			istream.close();
		}

		return mediaIndex;
	}

} // END PUBLIC CLASS MediaIndexFactory
