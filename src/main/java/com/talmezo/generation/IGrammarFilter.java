/*
 * Wraps a native grammar filter whose filter overloads each take a grammar, grammar sets and a
 * script interpreter holding variables, and return an IRuleName, with all work done natively.
 */
package com.talmezo.generation;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleName;
import com.talmezo.nlp.IScriptInterpreter;

public class IGrammarFilter extends RefObject
{

public native IRuleName filter(IRuleGrammar grammar, IGrammarSet gramSet, IScriptInterpreter interp);

public native IRuleName filter(IRuleGrammar grammar, IGrammarSet inGrammarSet, IGrammarSet outGrammarSet, IScriptInterpreter interp);

public native IRuleName filter(IRuleGrammar grammar, IGrammarSet inGrammarSet, IGrammarSet outGramSet, IScriptInterpreter interp, boolean filterXcaliburTags);

public native String getBaseName(String baseName);


	/**
	 * Instances wrap an existing native handle passed up to RefObject.
	 */
	protected IGrammarFilter(long handle)
	{
		super(handle);
	}

}
