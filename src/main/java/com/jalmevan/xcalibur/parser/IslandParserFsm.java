package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.fsm.FsmIslandPath;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Holder for object that performs island-driven parsing on an FSM.  The primary purpose of this
 * wrapper is to hold an IslandParserFsm object, which the constructor has initialized.  A user invokes
 * the supplied methods for setting the wildcard, retrieving the lemmata, and doing the parsing separately.
 * 
 */
public class IslandParserFsm extends RefObject {
	/**
	 * Create a single finite-state machine parser.
	 * 
	 * @param fsm Fsm.
	 */
	public IslandParserFsm(Fsm fsm) {
		// The constructor builds the native parser from fsm and hands its handle to RefObject. The
		// wildcard and vocabulary methods all act on that object.
		super(IslandParserFsm_(fsm));
	}

	/**
	 * Private, so IslandParserFsmGrammarSet cannot call it and passes its own handle through the
	 * protected constructor instead.
	 */
	private static native long IslandParserFsm_(Fsm fsm);

	/**
	 * Creates a IslandParserFsm object. This should not be called by the user, since IslandParserFsm objects are
	 * created automatically by the Agent.
	 * 
	 * @param ref number that refers to a IslandParserFsm object in C++.
	 */
	protected IslandParserFsm(long ref) {
		// Wraps an existing native object. Subclasses use this to supply a handle made by their
		// own factory.
		super(ref);
	}

	/**
	 * Sets the wildcard token used by the IslandParserFsm and assigns it a cost.
	 * 
	 * @param token String.  Wildcard token.
	 * @param cost float.    Cost of island spanning.
	 */
	public native void setWildcardToken(String token, float cost);

	/**
	 * Unsets the wildcard token used by the IslandParserFsm.
	 */
	public native void unsetWildcardToken();

	/**
	 * Gets the wildcard token used by the IslandParserFsm.
	 * 
	 * @return String. Wildcard token.
	 */
	public native String getWildcardToken();

	/**
	 * Gets the cost of using the wildcard token by the IslandParserFsm.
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
	 * Returns the best island parse path for the input array of strings of lemmata.
	 * 
	 * @param toks String array.  Input lemmata.
	 * @return FsmIslandPath array.  Best island parse.  If unrecognized, the array will be empty.
	 */
	public FsmIslandPath[] fsmParse(String[] toks) {
		// Passes findItp = true, so interpretations are sought whenever ssint has been specified.
		// Call the two-argument form with false to skip that work.
		return fsmParse(toks, true);
	}

	/**
	 * Returns the best island parse path for the input array of strings of lemmata.
	 * 
	 * @param toks String array.  Input lemmata.
	 * @param findItp boolean.  If true, find interpretations if ssint has been specified, else not.
	 * @return FsmIslandPath array.  Best island parse.  If unrecognized, the array will be empty.
	 */
	public native FsmIslandPath[] fsmParse(String[] toks, boolean findItp);

	/**
	 * Returns the best island parse path for the input string of space separated lemmata.
	 * 
	 * @param sent String.  Input lemmata (space separated).
	 * @return FsmIslandPath array.  Best island parse.  If unrecognized, the array will be empty.
	 */
	public FsmIslandPath[] fsmParse(String sent) {
		// The sentence goes to the native side unsplit, and findItp defaults to true as in the
		// array form.
		return fsmParse(sent, true);
	}
	
	/**
	 * Returns the best island parse path for the input string of space separated lemmata.
	 * 
	 * @param sent String.  Input lemmata (space separated).
	 * @param findItp boolean.  If true, find interpretations if ssint has been specified, else not.
	 * @return FsmIslandPath array.  Best island parse.  If unrecognized, the array will be empty.
	 */
	public native FsmIslandPath[] fsmParse(String sent, boolean findItp);
}
