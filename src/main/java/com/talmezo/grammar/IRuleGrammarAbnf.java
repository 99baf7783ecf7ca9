/*
 * The ABNF kind of IRuleGrammar. It adds a native toString, a list of grammar references, and a
 * root rule name that can be read and set.
 */
package com.talmezo.grammar;

public class IRuleGrammarAbnf extends IRuleGrammar {

	protected IRuleGrammarAbnf( long objectPointer ) {
		super( objectPointer );
	}

	@Override
	public native String toString();

	public native String[] listGrammarReferences();

	public native void setRootRuleName( String ruleName );

	public native String getRootRuleName();

} // END PUBLIC CLASS IRuleGrammarAbnf
