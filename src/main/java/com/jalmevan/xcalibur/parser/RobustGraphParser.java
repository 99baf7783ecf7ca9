package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.word.Vocab;
import com.talmezo.grammar.IRuleParse;
import com.talmezo.nlp.IParser;

/**
 * The RobustGraphParser performs robust parsing of chart input to a context-free grammar graph.
 * 
 */
public class RobustGraphParser extends IParser {
    /**
     * Create a robust graph parser.
     */
	public RobustGraphParser() {
		// No grammar is passed here, unlike the other parsers. The handle goes to IParser rather
		// than directly to RefObject.
		super(RobustGraphParser_());
	}

	/**
	 * Private, so from Java a new native graph parser can only come from the public constructor.
	 */
	private static native long RobustGraphParser_();

	/**
	 * Creates a RobustGraphParser object. This should not be called by the user, since RobustGraphParser objects are
	 * created automatically by the Agent.
	 * 
	 * @param ref number that refers to a RobustGraphParser object in C++.
	 */
	protected RobustGraphParser(long ref) {
		// Wraps an existing native object. parse can return null, so callers must check its result
		// before using it.
		super(ref);
	}

	/**
	 * Returns the labeled vocabulary.
	 * 
	 * @return Vocab
	 */
	public native Vocab getVocab();

	/**
	 * This parser prevents discarded paths from being deleted if
	 * they are used by surviving paths.  If a path survives, then
	 * it discards every discardable path and depends on the existence of 
	 * every reference count down to zero.
	 * 
	 * @param fl boolean.  If true, use reference counting.  If false, build paths without keeping
	 *        track of references.  In either case, memory will be deleted for paths when the
	 *        destructor for this parser is called.  Note that without reference counting, the number
	 *        of discarded paths can be large, but the path data are deleted just once.  With
	 *        reference counting in place, the discarded paths are deleted as they are discarded,
	 *        but this reduces performance substantially.
	 */
	public native void setUseBackpointerReferenceCounting(boolean fl);

	/**
	 * Enables or disables anchoring pruning.  If use_ap is true, then
	 * maxNumberOfAnchorPaths and maxNumberOfBackpointersPerAnchorPath are used to limit
	 * the number of paths that are explored.  By default, anchor pruning is not set.
	 *
	 * @param use_ap boolean.  True to enable anchor pruning, else false.
	 */
	public native void setUseAnchorPruning(boolean use_ap);

	/**
	 * Sets the anchoring pruning parameters used in the DAG expansion.  Anchor pruning
	 * does not take effect unless it is set to true (see setUseAnchorPruning).  Has no
	 * effect if nax is 0.
	 *
	 * @param nanch int.  Maximum number of anchor paths to allow.
	 * @param nboap int.  Maximum number of backpointers to allow in each anchor path.
	 */
	public native void setAnchorPruningParameters(int nanch, int nboap);

	/**
	 * Returns the best parse for the input chart.
	 * @param chart Fsm.  Presumably the lattice output of a recognizer.
	 * @return IRuleParse pointer.  The best parse.  It will be set to null if input chart is unrecognized
	 *                               or else no parse could be found because all paths, except one
	 *                               empty path, were discarded. However,
	 *                               in the second failure case the method will return
	 *                              a RuleParse previously saved.
	 */
	public native IRuleParse parse(Fsm chart);
}
