/*
 * A single static native method that produces an IMediaSearch from any IMediaAnalyzer.
 */
package com.talmezo.mining;

import com.jalmevan.xcalibur.itf.RefObject;

public final class MediaSearchFactory extends RefObject {

	private MediaSearchFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IMediaSearch construct( IMediaAnalyzer mediaAnalyzer );

} // END PUBLIC CLASS MediaSearchFactory
