package com.talmezo.nlp;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Parser of recognized text.
 */
public class IParser extends RefObject {

	protected IParser( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IParser
