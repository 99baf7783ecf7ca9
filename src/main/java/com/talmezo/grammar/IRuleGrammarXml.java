/*
 * The XML kind of IRuleGrammar. It mirrors the ABNF class with a native toString, a list of
 * grammar references, and a root rule name that can be read and set.
 */
package com.talmezo.grammar;

public class IRuleGrammarXml extends IRuleGrammar {

	protected IRuleGrammarXml( long objectPointer ) {
		super( objectPointer );
	}

	@Override
	public native String toString();

	public native String[] listGrammarReferences();

	public native void setRootRuleName( String ruleName );

	public native String getRootRuleName();

} // END PUBLIC CLASS IRuleGrammarXml
