package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Java handle to a native grammar rule; parent of every rule kind.
 */
public class IRule extends RefObject {

	protected IRule( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IRule
