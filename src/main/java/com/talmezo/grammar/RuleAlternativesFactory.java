/*
 * Static-only native factory for IRuleAlternatives; the private constructor keeps other classes
 * from making instances, and both construct overloads are static.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleAlternativesFactory extends RefObject {

	private RuleAlternativesFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleAlternatives construct( IRule[] rules );

	public native static IRuleAlternatives construct( IRule[] rules, float[] weights );

} // END PUBLIC CLASS RuleAlternativesFactory
