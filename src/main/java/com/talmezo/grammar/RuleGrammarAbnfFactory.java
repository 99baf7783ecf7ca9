/*
 * Static native entry points that produce IRuleGrammarAbnf objects. A grammar can be built empty
 * from a name, restored from an ObjectInputStream, or loaded from an IInputStream with a name and
 * path, or from a path alone. Each one takes the IGrammarSet the grammar works with, and the
 * loaders also take a preCompile flag.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleGrammarAbnfFactory extends RefObject {

	/**
	 * Private, so Java code outside this class can't create an instance; callers use the static
	 * methods.
	 */
	private RuleGrammarAbnfFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleGrammarAbnf construct( String name, IGrammarSet grammars );

	public native static IRuleGrammarAbnf loadObject( ObjectInputStream in, boolean preCompile, IGrammarSet grammars );

	public native static IRuleGrammarAbnf loadAbnf( IInputStream in, String name, String path, boolean preCompile, IGrammarSet grammars );

	public native static IRuleGrammarAbnf loadAbnf( String path, boolean preCompile, IGrammarSet grammars );

} // END PUBLIC CLASS RuleGrammarAbnfFactory
