package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Builds the confidence graph of a recognition result.
 */
public class IConfidenceGraphGenerator extends RefObject {

	protected IConfidenceGraphGenerator( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IConfidenceGraphGenerator
