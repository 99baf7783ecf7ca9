/*
 * Static-only native factory that builds an IRuleTag from a rule and a tag string; not
 * instantiable from outside.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleTagFactory extends RefObject {

	private RuleTagFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleTag construct( IRule rule, String tag );

} // END PUBLIC CLASS RuleTagFactory
