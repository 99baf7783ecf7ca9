package com.talmezo.grammar;

/**
 * Rule matching one token text.
 */
public class IRuleToken extends IRule {

	protected IRuleToken( long objectPointer ) {
		super( objectPointer );
	}

	public native String getText();

	public native void setText( String text );

} // END PUBLIC CLASS IRuleToken
