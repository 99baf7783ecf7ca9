package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleParse;

/**
 * Holder for object that performs island-driven parsing on a grammar set.  The primary purpose of this
 * wrapper is to hold an IslandParser object, which the constructor has initialized.  A user invokes
 * the supplied methods for setting the wildcard, retrieving the lemmata, and doing the parsing separately.
 * 
 */
public class IslandParser extends RefObject {
	/**
	 * Create an island grammar set parser.
	 * 
	 * @param gs IGrammarSet.
	 */
	public IslandParser(IGrammarSet gs) {
		// The handle from the native factory goes straight to RefObject. Every later call, such as
		// setActive or setWildcardToken, acts on that C++ object.
		super(IslandParser_(gs));
	}

	/**
	 * Private, so from Java a fresh native island parser can only come from the public
	 * constructor. Unlike CompactGrammarParser, parse here returns null, not a "NULL" parse, when
	 * input is unrecognized.
	 */
	private static native long IslandParser_(IGrammarSet gs);

	/**
	 * Creates a IslandParser object. This should not be called by the user, since IslandParser objects are created
	 * automatically by the Agent.
	 * 
	 * @param ref number that refers to a IslandParser object in C++.
	 */
	protected IslandParser(long ref) {
		// Wraps an existing native object; nothing is created.
		super(ref);
	}

	/**
	 * If set is true, island parsing will be performed on a grammar set on parse requests.
	 * 
	 * @param set boolean.
	 */
	public native void setActive(boolean set);

	/**
	 * Returns true if island parsing is enabled.
	 * 
	 * @return boolean.
	 */
	public native boolean isActive();

	/**
	 * Sets the wildcard token used by the IslandParser and assigns it a cost.
	 * 
	 * @param token String.  Wildcard token.
	 * @param cost float.    Cost of island spanning.
	 */
	public native void setWildcardToken(String token, float cost);

	/**
	 * Unsets the wildcard token used by the IslandParser.
	 */
	public native void unsetWildcardToken();

	/**
	 * Gets the wildcard token used by the IslandParser.
	 * 
	 * @return String. Wildcard token.
	 */
	public native String getWildcardToken();

	/**
	 * Gets the cost of using the wildcard token by the IslandParser.
	 * 
	 * @return float.
	 */
	public native float getWildcardCost();

	/**
	 * Gets the auxiliary island parser vocabulary mapping lemma strings to ints.
	 * 
	 * @return Vocab.
	 */
	public native Vocab getVocab();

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
