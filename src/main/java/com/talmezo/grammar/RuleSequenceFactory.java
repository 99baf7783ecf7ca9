/*
 * Static-only native factory that builds an IRuleSequence from an array of rules; its private
 * constructor blocks outside instantiation.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleSequenceFactory extends RefObject {

	private RuleSequenceFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleSequence construct( IRule[] rules );

} // END PUBLIC CLASS RuleSequenceFactory
