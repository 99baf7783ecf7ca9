package com.talmezo.grammar;

/**
 * Parse of a rule: the rule name and the matched rule, with its tags and tokens.
 */
public class IRuleParse extends IRule {

	protected IRuleParse( long objectPointer ) {
		super( objectPointer );
	}

	public native IRule getRule();

	public native IRuleName getRuleName();

	public native String[] getTags();

	public native String[] getTokens();

	public native void setRule( IRule rule );

	public native void setRuleName( IRuleName ruleName );

} // END PUBLIC CLASS IRuleParse
