/*
 * The JSGF kind of IRuleGrammar. Besides a native toString, it adds, removes and lists imports,
 * each given as an IRuleName.
 */
package com.talmezo.grammar;

public class IRuleGrammarJsgf extends IRuleGrammar {

	protected IRuleGrammarJsgf( long objectPointer ) {
		super( objectPointer );
	}

	@Override
	public native String toString();

	public native void addImport( IRuleName ruleName );

	public native void removeImport( IRuleName ruleName );

	public native IRuleName[] listImports();

} // END PUBLIC CLASS IRuleGrammarJsgf
