package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.grammar.FsmGrammarSet;
import com.jalmevan.xcalibur.grammar.RuleParse;

/**
 *   Given a input sequence or Fsm, a CFG grammar RobustFsmGrammarSetParser parses the CFG rules and find 
 *   the highest probability paths returning a set of partial parses (sub-trees) in form of RuleParses.
 *   RobustFsmGrammarSetParser has different cost for insertion,skipping and splitting of a terminal.
 * 
 *   At each parse step RobustFsmGrammarSetParser considering each terminal can be skipped, inserted between or split item.
 *
 */
public class RobustFsmGrammarSetParser extends RobustFsmParser {
    
	/**
	 * Create a robust grammar set parser.
	 * 
	 * @param fgs FsmGrammarSet.
	 */
    public RobustFsmGrammarSetParser(FsmGrammarSet fgs) {super(RobustFsmGrammarSetParser_(fgs));}
    /**
     * Builds the native parser from fgs. Its handle reaches RefObject through RobustFsmParser, so
     * the inherited skip, insert and pruning setters are called on this object.
     */
    private static native long RobustFsmGrammarSetParser_(FsmGrammarSet fgs);
    /**
     * Wraps an existing native object. Subclasses pass their own handle up through here.
     */
    protected RobustFsmGrammarSetParser(long ref) {super(ref);}

    /**
     * Returns the best parse for the chart input.
     * The chart-based parsing I/O is as follows:
     * <ul>
     * <li> Input is standard chart. </li>
     * <li> Output is a set of parse graphs (one per chart). Each parse graph is represented by a hierarchical RuleParse object. </li>
     * </ul>
     * 
     * @param chart Fsm.  Presumably the lattice output of a recognizer.
     * @return RuleParse pointer.  Best parse.
     */
    public native RuleParse parse(Fsm chart);

	/**
	 * Returns the best parses.
	 * @param chart          Fsm: input chart
	 * @param returnBestPath boolean: if true, return only the best scoring path.
	 *                                If false, return all paths from the last best-scoring state.
	 * @param maxAnchors     int: for anchor pruning: maximum number of back pointers to keep.
	 *                            If 0, expanded paths are not kept track of so that no pruning is done.
	 * @return RuleParse[]: array of parses
	 */
	public native RuleParse[] parse(Fsm chart,boolean returnBestPath,int maxAnchors);

	/**
	 * Returns the best parse for the input lemmata.
	 *
	 * @param lemmata String array.  Input lemmata.
	 * @return RuleParse pointer.  Best parse.
	 */
    public native RuleParse parse(String lemmata[]);

	/**
	 * Returns the best parse for the input sentence.
	 *
	 * @param sentence String.  Input sentence (space separated lemmata).
	 * @return RuleParse pointer.  Best parse.
	 */
    public native RuleParse parse(String sentence);
}
