package com.talmezo.grammar;

/**
 * Rule carrying a tag string.
 */
public class IRuleTag extends IRule {

	protected IRuleTag( long objectPointer ) {
		super( objectPointer );
	}

	public native IRule getRule();

	public native String getTag();

	public native void setRule( IRule rule );

	public native void setTag( String tag );

} // END PUBLIC CLASS IRuleTag
