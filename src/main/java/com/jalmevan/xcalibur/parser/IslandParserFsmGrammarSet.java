package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.grammar.FsmGrammarSet;
import com.talmezo.grammar.IRuleParse;

/**
 * Holder for object that performs island-driven parsing on a grammar set.  The primary purpose of this
 * wrapper is to hold an IslandParserFsmGrammarSet object, which the constructor has initialized.  A user invokes
 * the supplied methods for setting the wildcard, retrieving the lemmata, and doing the parsing separately.
 * 
 */
public class IslandParserFsmGrammarSet extends IslandParserFsm {
	/**
	 * Create an island parser.
	 * 
	 * @param gs FsmGrammarSet.
	 */
	public IslandParserFsmGrammarSet(FsmGrammarSet gs) {
		// The handle comes from the grammar-set factory, not from IslandParserFsm_. Inherited
		// calls such as fsmParse and setWildcardToken are therefore made on this object.
		super(IslandParserFsmGrammarSet_(gs));
	}

	/**
	 * Private, and separate from the superclass factory because the input is a FsmGrammarSet
	 * rather than a single Fsm.
	 */
	private static native long IslandParserFsmGrammarSet_(FsmGrammarSet gs);

	/**
	 * Creates a IslandParserFsmGrammarSet object. This should not be called by the user, since IslandParserFsmGrammarSet objects are
	 * created automatically by the Agent.
	 * 
	 * @param ref number that refers to a IslandParserFsmGrammarSet object in C++.
	 */
	protected IslandParserFsmGrammarSet(long ref) {
		// Wraps an existing native object.
		super(ref);
	}

	/**
	 * Returns the best parse for the input array of strings of lemmata.
	 * 
	 * @param toks String array.  Input lemmata.
	 * @return IRuleParse pointer. Best parse.  Will be set to null if unrecognized.
	 */
	public native IRuleParse parse(String[] toks);

	/**
	 * Returns the best parse for the input string of space separated lemmata.
	 * 
	 * @param sent String.  Input lemmata (space separated).
	 * @return IRuleParse pointer. Best parse.  Will be set to null if unrecognized.
	 */
	public native IRuleParse parse(String sent);
}
