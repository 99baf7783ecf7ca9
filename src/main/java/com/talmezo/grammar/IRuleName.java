/*
 * A rule node that extends IRule and names a rule by a simple rule name and a grammar name. Each
 * name can be read and set natively, and getRuleName returns a rule name as well.
 */
package com.talmezo.grammar;

public class IRuleName extends IRule {

	protected IRuleName( long objectPointer ) { 
		super( objectPointer );
	}

	public native String getSimpleRuleName();

	public native String getGrammarName();

	public native void setSimpleRuleName( String n );

	public native void setGrammarName( String n );

	public native String getRuleName();

} // END PUBLIC CLASS IRuleName
