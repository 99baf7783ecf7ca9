package com.talmezo.grammar;

/**
 * Sequence of rules matched one after another.
 */
public class IRuleSequence extends IRule {

	protected IRuleSequence( long objectPointer ) {
		super( objectPointer );
	}

	public native IRule[] getRules();

	public native void setRules( IRule[] rules );

} // END PUBLIC CLASS IRuleSequence
