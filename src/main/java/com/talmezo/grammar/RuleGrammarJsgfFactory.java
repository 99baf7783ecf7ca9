/*
 * Static native entry points that produce IRuleGrammarJsgf objects. A grammar can be built empty
 * from a name, restored from an ObjectInputStream, or loaded from an IReader or a path. Unlike the
 * ABNF factory, the reader loader takes no name or path. Each method takes an IGrammarSet.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public final class RuleGrammarJsgfFactory extends RefObject {

	private RuleGrammarJsgfFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IRuleGrammarJsgf construct( String name, IGrammarSet grammars );

	public native static IRuleGrammarJsgf loadObject( ObjectInputStream in, boolean preCompile, IGrammarSet grammars );

	public native static IRuleGrammarJsgf loadJsgf( IReader in, boolean preCompile, IGrammarSet grammars );

	public native static IRuleGrammarJsgf loadJsgf( String path, boolean preCompile, IGrammarSet grammars );

} // END PUBLIC CLASS RuleGrammarJsgfFactory
