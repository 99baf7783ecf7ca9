package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.fsm.FsmPath;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Given a input sequence or Fsm, a CFG grammar RobustFsmParser parses the CFG rules and find 
 * the highest probability paths returning a set of partial parses (sub-trees) in form of FsmPath objects.
 * RobustFsmParser has different cost for insertion,skipping and splitting of a terminal.
 * 
 * At each parse step RobustFsmParser considering each terminal can be skipped, inserted between or split item.
 * 
 * @see FsmPath Fsm
 */
public class RobustFsmParser extends RefObject {
	/**
	 * Create a robust finite-state machine parser.
	 * 
	 * @param top Fsm.  Top-level grammar FSM.
	 */
    public RobustFsmParser(Fsm top) {super(RobustFsmParser_(top));}
    /**
     * Builds the native parser from the top-level FSM. reset clears every skip and insert cost set
     * through setSkippable and setInsertable, so set them again after a reset.
     * setAnchorPruningParameters has no effect until setUseAnchorPruning(true) has been called.
     */
    private static native long RobustFsmParser_(Fsm top);
    /**
     * Protected so RobustFsmGrammarSetParser can pass up a handle from its own factory instead of
     * one from RobustFsmParser_.
     */
    protected RobustFsmParser(long ref) {super(ref);}

    /**
     * Returns the parser vocabulary.
     * @return Vocab pointer.  Vocabulary
     */
    public native Vocab getVocab ();

    /**
     * Marks a given word as skippable with a skip cost.
     * @param word String.  word to mark.
     * @param score float.  cost of skipping the terminal.
     */
    public native void setSkippable(String word, float score);

    /**
     * Marks a given word Id as skippable with a skip cost.
     * @param tokId int.  word id to mark.
     * @param score float.  cost of skipping the word Id.
     */
    public native void setSkippable(int tokId, float score);

    /**
     * Marks a given word as insertable with a insert cost.
     * @param word String.  word to mark.
     * @param score float.   cost of inserting the word.
     */
    public native void setInsertable(String word, float score);

    /**
     * Marks a given word Id as insertable with a insert cost.
     * @param tokId int.   word Id to mark.
     * @param score float.  cost of inserting the word Id.
     */
    public native void setInsertable(int tokId, float score);

    /**
     * Resets the Parser Object. Clears inserted or skippable words and any expanded path
     * if any exists.
     */
    public native void reset ();

    /**
     * This parser prevents discarded paths
     * from being deleted if they are used by surviving paths.  If a path survives, then it discards every
     * discardable path and depends on the existence of every reference count down to zero.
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
     * maxNumberOfAnchorPaths and maxNumberOfBackpointersPerAnchorPath are used to limit the number of paths
     * that are explored.  By default, anchor pruning is not set.
     *
     * @param doit boolean.  True to enable anchor pruning, else false.
     */
    public native void setUseAnchorPruning(boolean doit);

    /**
     * Sets the anchoring pruning parameters used in the DAG expansion.  Anchor pruning does not take effect
     * unless it is set to true (see setUseAnchorPruning).  Has no effect if nax is 0.
     *
     * @param nanch int.  Maximum number of anchor paths to allow.
     * @param nboap int.  Maximum number of backpointers to allow in each anchor path.
     */
    public native void setAnchorPruningParameters(int nanch,int nboap);

    /**
     * Returns the best parse for the input FSM.
     * 
     * @param lattice Fsm. input lattice
     * @return FsmPath array
     */
    public native FsmPath[] fsmParse(Fsm lattice);

    /**
     * Returns the best parse for the input array of lemmata.
     * 
     * @param toks String array.  Lemmata.
     * @return FsmPath array
     */
    public native FsmPath[] fsmParse(String toks[]);

    /**
     * Returns the best parse for the input sentence.
     * 
     * @param sentence String.  An input sentence (space separated lemmata).
     * @return FsmPath array
     */
    public native FsmPath[] fsmParse(String sentence);
}
