/*
 * Wraps a native named rule grammar, optionally tied to a shared CFGTokenVocab, with its tag
 * string table. It can be copied onto another token vocabulary, written to an object stream, asked
 * for its public rule names, and enabled either as a whole or rule by rule. toStringDebug renders
 * any IRule as text for debugging.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleGrammar;

public class RuleGrammar extends IRuleGrammar
{
	private static native long RuleGrammar_(String grammarName);

	public RuleGrammar(String grammarName)
	{ super(RuleGrammar_(grammarName)); }

	/**
	 * Passing a vocabulary lets several grammars share one token table, for example the one
	 * returned by GrammarSet.getTokenVocab.
	 */
	private static native long RuleGrammar_(String grammarName, CFGTokenVocab vocab);

	public RuleGrammar(String grammarName, CFGTokenVocab vocab)
	{ super(RuleGrammar_(grammarName, vocab)); }

	protected RuleGrammar(long h)
	{ super(h); }


	public native CFGTokenVocab getTokenVocab();

	public native CFGTagVocab getStringTable();

	/**
	 * Copies this grammar onto token vocabulary t. deepCopyRules picks whether the rules are
	 * copied deeply.
	 */
	public native IRuleGrammar copy(CFGTokenVocab t, boolean deepCopyRules);

	/** write grammar to stream */
	public native void saveObject(ObjectOutputStream os);

	public native String[] listPublicRuleNames();

    /**
     * @see com.talmezo.grammar.IRuleGrammar
     */
    public native void setEnabled(boolean enable)
            throws IllegalArgumentException;

    /**
     * @see com.talmezo.grammar.IRuleGrammar
     */
    public native void setEnabled(String[] ruleNames, boolean enable)
            throws IllegalArgumentException;

	//
	// Debugging methods
	//

    public static native String toStringDebug(IRule rule);
}
