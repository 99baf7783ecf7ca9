/*
 * Static helpers, each one native or forwarding to a native method. They render a rule or a whole
 * rule grammar as a string, build an IRule from JSGF text, and get and set a grammar path.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleGrammarJsgfTools extends RefObject {

	/**
	 * Private, so Java code outside this class can't create an instance.
	 */
	private RuleGrammarJsgfTools( long objectPointer ) {
		super( objectPointer );
	}

	public native static String toString( IRule rule );
	/**
	 * This forwards to the native toString(IRule). Because toString is overloaded here, the static
	 * argument type decides which native method is reached.
	 */
	public static String toJsgfString( IRule rule ) {
		return toString( rule );
	}

	public native static String toString( IRuleGrammar rules );
	public static String toJsgfString( IRuleGrammar rules ) {
		return toString( rules );
	}

	public native static IRule ruleForJsgf( String jsgf );

	public native static void setGrammarPath( String grammarPath );
	public native static String getGrammarPath();

} // END PUBLIC CLASS RuleGrammarJsgfTools
