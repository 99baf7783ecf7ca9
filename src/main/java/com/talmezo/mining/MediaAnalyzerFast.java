/*
 * An IMediaAnalyzer built from an HnnTree and a Feature. It overrides the analyzer operations with
 * its own native methods and adds native tuning values: a local beam, a global beam, a maximum
 * heap count, an insertion penalty and a flag for posterior flooring. The nested Descriptor builds
 * one from XML descriptor data, can register it, and then has its nodes built.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.connect.HnnTree;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.ISampleStream;
import com.talmezo.audio.IVoiceActivityDetector;

public class MediaAnalyzerFast extends IMediaAnalyzer {

	/**
	 * The static native helper runs before super, which is the only way to compute a value in a
	 * constructor ahead of the super call. It creates the native object, and its pointer is then
	 * handed to RefObject.
	 */
	public MediaAnalyzerFast( HnnTree acousticLibrary, Feature feature ) {
		super( MediaAnalyzerFast_( acousticLibrary, feature ) );
	}

	private native static long MediaAnalyzerFast_( HnnTree acousticLibrary, Feature feature );

	/**
	 * Wraps an existing pointer without creating a new native object.
	 */
	protected MediaAnalyzerFast( long objectPointer ) {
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

	public native void setLocalBeam( float localBeam );

	public native float getLocalBeam();

	public native void setGlobalBeam( float globalBeam );

	public native float getGlobalBeam();

	public native void setMaxHeapN( int heapN );

	public native float getMaxHeapN();

	public native void setInsPen( float insPen );	

	public native float getInsPen();

	public native void setFloorPosteriors( boolean floorPosteriors );

	public native boolean getFloorPosteriors();

	@Override
	public native void saveObject( ObjectOutputStream out );

	/**
	 * Repeats the base helper. Here the call to saveObject(ObjectOutputStream) resolves to this
	 * class's native override. The object stream is closed in finally even if saving throws.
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

	/**
	 * Ties XML descriptor data to MediaAnalyzerFast. getType reports the class, and buildObject
	 * creates the instance from the arguments passed in.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor( String n, Attributes attr, Node descriptors, Document descDoc ) {
			super( n, attr, descriptors, descDoc );
		}

		@Override
		public final Class getType() {
			return MediaAnalyzerFast.class;
		}

		/**
		 * Builds the analyzer from the given HnnTree and Feature. When registerObject is true, the
		 * analyzer is passed to setObject before buildNodes runs. The same flag is passed on to
		 * buildNodes, and the same instance is returned. A Throwable from any step goes straight
		 * to the caller.
		 */
		public Object buildObject( HnnTree acousticLibrary, Feature feature, boolean registerObject ) throws Throwable {
			MediaAnalyzerFast mediaAnalyzer = new MediaAnalyzerFast( acousticLibrary, feature );

			if ( registerObject )
				setObject( mediaAnalyzer );

			buildNodes( mediaAnalyzer, registerObject );
			return mediaAnalyzer;
		}

	} // END PUBLIC CLASS MediaAnalyzerFast.Descriptor

} // END PUBLIC CLASS MediaAnalyzerFast
