package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Static-only factory: the constructor is private, so Java code never creates an instance.
 * A null grammar name leaves the rule name unqualified.
 */
public final class RuleNameFactory extends RefObject {

	private RuleNameFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleName construct( String grammarName, String simpleRuleName );

} // END PUBLIC CLASS RuleNameFactory
