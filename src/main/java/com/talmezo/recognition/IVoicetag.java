package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Voice tag: a word trained from the speaker's own recordings.
 */
public class IVoicetag extends RefObject {

	protected IVoicetag( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IVoicetag
