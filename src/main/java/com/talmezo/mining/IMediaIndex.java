/*
 * The base handle for a media index. It exposes an id, start time, end time, length and transcript
 * through native getters. It can be saved through a native stream method or through a helper that
 * first opens a file by path.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class IMediaIndex extends RefObject {

	protected IMediaIndex( long objectPointer ) {
		super( objectPointer );
	}

	public native String getID();

	public native long getStartTime();

	public native long getEndTime();

	public native long getLength();

	public native String getTranscript();

	public native void saveObject( ObjectOutputStream out );

	/**
	 * Builds a file stream and an object stream over the path and saves through the native
	 * overload. The object stream is closed in finally, whether saving succeeds or throws.
	 */
	public void saveObject( String filePath ) {
		FileOutputStream out = new FileOutputStream( filePath );
		ObjectOutputStream mediaIndexOut = new ObjectOutputStream( out );
		try {
			saveObject( mediaIndexOut );
		} finally {
			mediaIndexOut.close();
		}
	}

} // END PUBLIC CLASS IMediaIndex
