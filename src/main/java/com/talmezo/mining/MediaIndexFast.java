/*
 * An IMediaIndex built from an id, start and end times, a source type and a Vocab, with no
 * transcript argument. It overrides the index getters natively and adds a frame rate. It has its
 * own save and load pairs, and its loaders return MediaIndexFast rather than IMediaIndex, which
 * MediaSearchFast.search requires.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.Vocab;

public class MediaIndexFast extends IMediaIndex {

	/**
	 * A static native helper builds the native object from these values. Its pointer is the only
	 * thing handed to super.
	 */
	public MediaIndexFast( String id, long startTime, long endTime, int sourceType, Vocab vocab ) {
		super( MediaIndexFast_( id, startTime, endTime, sourceType, vocab ) );
	}

	private native static long MediaIndexFast_( String id, long startTime, long endTime, int sourceType, Vocab vocab );

	protected MediaIndexFast( long objectPointer ) {
		super( objectPointer );
	}

	@Override
	public native String getID();

	@Override
	public native long getStartTime();

	@Override
	public native long getEndTime();

	@Override
	public native long getLength();

	@Override
	public native String getTranscript();

	public native long getFrameRate();

	@Override
	public native void saveObject( ObjectOutputStream out );

	/**
	 * Saves through this class's native stream override and closes the object stream in finally,
	 * whether or not saving throws.
	 */
	@Override
	public void saveObject( String filePath ) {
		FileOutputStream out = new FileOutputStream( filePath );
		ObjectOutputStream mediaIndexOut = new ObjectOutputStream( out );
		try {
			saveObject( mediaIndexOut );
		} finally {
			mediaIndexOut.close();
		}
	}

	public native static MediaIndexFast loadObject( ObjectInputStream in );

	/**
	 * Opens the path and loads through the native static overload. The object stream is closed in
	 * finally, and the typed result is returned only if loading did not throw.
	 */
	public static MediaIndexFast loadObject( String filePath ) {
		FileInputStream fstream = new FileInputStream( filePath );
		ObjectInputStream istream = new ObjectInputStream( fstream );
		MediaIndexFast mediaIndex;
		try {
			mediaIndex = loadObject( istream );
		} finally {
			istream.close();
		}

		return mediaIndex;
	}

} // END PUBLIC CLASS MediaIndexFast
