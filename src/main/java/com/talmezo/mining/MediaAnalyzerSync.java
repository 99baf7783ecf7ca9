/*
 * An IMediaAnalyzer built from a RecognizerSync and LinguisticSearchCosts. It overrides every
 * analyzer operation with its own native methods and adds no tuning values of its own. The nested
 * Descriptor builds one from XML descriptor data and can register it. MediaSearch accepts only
 * this analyzer type.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.lattice.LinguisticSearchCosts;
import com.jalmevan.xcalibur.recognition.RecognizerSync;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.ISampleStream;
import com.talmezo.audio.IVoiceActivityDetector;

public class MediaAnalyzerSync extends IMediaAnalyzer {

	/**
	 * A static native helper creates the native object from the recognizer and search costs before
	 * super runs, and its pointer is passed up to RefObject.
	 */
	public MediaAnalyzerSync( RecognizerSync recognizerSync, LinguisticSearchCosts searchCosts ) {
		super( MediaAnalyzerSync_( recognizerSync, searchCosts ) );
	}

	private native static long MediaAnalyzerSync_( RecognizerSync recognizerSync, LinguisticSearchCosts searchCosts );

	/**
	 * Wraps an existing pointer without creating a new native object.
	 */
	protected MediaAnalyzerSync( long objectPointer ) {
		super( objectPointer );
	}

	@Override
	public native void setAudioSource( ISampleStream source, String id );

	@Override
	public native void setVoiceActivityDetector( IVoiceActivityDetector vad );

	@Override
	public native boolean process( int n );

	@Override
	public native boolean process();

	@Override
	public native IMediaIndex getMediaIndex();

	@Override
	public native void saveObject( ObjectOutputStream out );

	/**
	 * The inner saveObject call dispatches to this class's native override. The object stream is
	 * closed in finally even when saving throws.
	 */
	@Override
	public void saveObject( String filePath ) {
		FileOutputStream out = new FileOutputStream( filePath );
		ObjectOutputStream mediaAnalyzerOut = new ObjectOutputStream( out );
		try {
			saveObject( mediaAnalyzerOut );
		} finally {
			mediaAnalyzerOut.close();
		}
	}

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor( String n, Attributes attr, Node descriptors, Document descDoc ) {
			super( n, attr, descriptors, descDoc );
		}

		@Override
		public final Class getType() {
			return MediaAnalyzerSync.class;
		}

		/**
		 * Creates the analyzer from the recognizer and search costs. When registerObject is true,
		 * it calls setObject before buildNodes. It returns the same instance in both cases, and a
		 * Throwable from any step is not caught.
		 */
		public Object buildObject( RecognizerSync recognizerSync, LinguisticSearchCosts searchCosts, boolean registerObject ) throws Throwable {
			MediaAnalyzerSync mediaAnalyzer = new MediaAnalyzerSync( recognizerSync, searchCosts );

			if ( registerObject )
				setObject( mediaAnalyzer );

			buildNodes( mediaAnalyzer, registerObject );
			return mediaAnalyzer;
		}

	} // END PUBLIC CLASS MediaAnalyzerSync.Descriptor

} // END PUBLIC CLASS MediaAnalyzerSync
