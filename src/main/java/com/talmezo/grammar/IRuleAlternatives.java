package com.talmezo.grammar;

/**
 * Set of alternative rules, each with an optional weight.
 */
public class IRuleAlternatives extends IRule {

	protected IRuleAlternatives( long objectPointer ) {
		super( objectPointer );
	}

	public native IRule[] getRules();

	public native void setRules( IRule[] rules );

	/**
	 * One weight per rule, in the order of getRules.
	 */
	public native float[] getWeights();

	public native void setWeights( float[] weights );

} // END PUBLIC CLASS IRuleAlternatives
