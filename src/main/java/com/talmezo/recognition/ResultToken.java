package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * One token of a recognition result.
 */
public class ResultToken extends RefObject {

	protected ResultToken( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS ResultToken
