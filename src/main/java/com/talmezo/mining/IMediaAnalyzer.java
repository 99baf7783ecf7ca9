/*
 * The base handle for a media analyzer. A caller gives it an audio source with an id and can give
 * it a voice activity detector. The caller then runs process, either bounded by an int or without
 * one, and reads an IMediaIndex. The only Java logic is a helper that saves the analyzer to a file
 * through the native stream method.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;
import com.talmezo.audio.IVoiceActivityDetector;

public class IMediaAnalyzer extends RefObject {

	protected IMediaAnalyzer( long objectPointer ) {
		super( objectPointer );
	}

	public native void setAudioSource( ISampleStream source, String id );

	public native void setVoiceActivityDetector( IVoiceActivityDetector vad );

	public native boolean process( int n );

	public native boolean process();

	public native IMediaIndex getMediaIndex();

	public native void saveObject( ObjectOutputStream out );

	/**
	 * Wraps the path in a FileOutputStream and an ObjectOutputStream, then hands the work to the
	 * native overload. The object stream is closed in finally, so it is closed even if saving
	 * throws, and the exception still reaches the caller.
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

} // END PUBLIC CLASS IMediaAnalyzer
