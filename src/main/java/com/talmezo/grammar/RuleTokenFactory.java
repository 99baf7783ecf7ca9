/*
 * Static-only native factory that builds an IRuleToken from one token text; the private
 * constructor blocks outside instantiation.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleTokenFactory extends RefObject {

	private RuleTokenFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleToken construct( String text );

} // END PUBLIC CLASS RuleTokenFactory
