/*
 * Static entry points that produce IMediaAnalyzer objects. They can list available configurations
 * from an IResourceManager, construct one from a config name, or restore one from an
 * ObjectInputStream, with or without a resource manager. One Java helper opens a file path and
 * loads from it.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.base.IResourceManager;

public final class MediaAnalyzerFactory extends RefObject {

	private MediaAnalyzerFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static String[] listAvailable( IResourceManager resourceManager );

	public native static IMediaAnalyzer construct( String configName, IResourceManager resourceManager );

	public native static IMediaAnalyzer loadObject( ObjectInputStream in, IResourceManager resourceManager );

	public native static IMediaAnalyzer loadObject( ObjectInputStream in );

	/**
	 * Opens the file, reads through the native overload that takes no resource manager, and closes
	 * the object stream in finally. If loading throws, the exception propagates after the close
	 * and nothing is returned.
	 */
	public static IMediaAnalyzer loadObject( String filePath ) {
		FileInputStream in = new FileInputStream( filePath );
		ObjectInputStream mediaAnalyzerIn = new ObjectInputStream( in );
		// Declared before the try so the value is still in scope after finally, for the return.
		IMediaAnalyzer mediaAnalyzer;
		try {
			mediaAnalyzer = loadObject( mediaAnalyzerIn );
		} finally {
			mediaAnalyzerIn.close();
		}

		return mediaAnalyzer;
	}


} // END PUBLIC CLASS MediaAnalyzerFactory
