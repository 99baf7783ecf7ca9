/*
 * Static-only native factory that builds an IRuleCount from a rule and a count; not instantiable
 * from outside.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleCountFactory extends RefObject {

	private RuleCountFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleCount construct( IRule rule, int count );

} // END PUBLIC CLASS RuleCountFactory
