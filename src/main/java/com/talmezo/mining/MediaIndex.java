/*
 * An IMediaIndex built from an id, a transcript, start and end times, a source type and a
 * LinguisticIndex. It overrides the index getters with native methods and adds getters for the
 * linguistic index and a frame rate. It can be saved to a stream or to a file path.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.lattice.LinguisticIndex;

public class MediaIndex extends IMediaIndex {

	/**
	 * All six values go to a static native helper whose returned pointer is passed to super. Java
	 * stores none of them; every getter reads back through native code.
	 */
	public MediaIndex( String id, String transcript, long startTime, long endTime, int sourceType, LinguisticIndex linguisticIndex ) {
		super( MediaIndex_( id, transcript, startTime, endTime, sourceType, linguisticIndex ) );
	}

	private native static long MediaIndex_( String id, String transcript, long startTime, long endTime, int sourceType, LinguisticIndex linguisticIndex );

	protected MediaIndex( long objectPointer ) {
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

	public native LinguisticIndex getLinguisticIndex();

	public native long getFrameRate();

	@Override
	public native void saveObject( ObjectOutputStream out );

	/**
	 * The call inside the try dispatches to this class's native saveObject. The object stream is
	 * closed in finally even if that throws.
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

} // END PUBLIC CLASS MediaIndex
