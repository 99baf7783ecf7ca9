package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Defines parameters controlling the behavior of CompactGrammarParser.  To construct a default configuration,
 * use CompactGrammarParser.getDefaultParserConfig to start, and then invoke set/get methods to declare
 * non-default values.
 *
 * @see CompactGrammarParser.getDefaultParserConfig
 */
public class CompactGrammarParserConfig extends RefObject {

    /**
     * Creates a CompactGrammarParserConfig object.  This should not be called by the user, since CompactGrammarParser
     * objects are created by an agent.
     *
     * @param ref number that refers to a CompactGrammarParserConfig object in C++.
     */
    protected CompactGrammarParserConfig(long ref) {
        // This class has no fields and no public constructor. A configuration comes from
        // CompactGrammarParser.getDefaultParserConfig and is changed only through the native
        // setters, which act on the C++ object behind ref. Skipping stays off until
        // setMaximumNumberOfSkips gets a value above its default of 0. makeAllRulesTopLevel(false)
        // leaves no rule to parse, so every input then yields the "NULL" parse.
        super(ref);
    }

    /**
     * Declares whether to parse top-level rules in a grammar.  If false, the not-top-level rules in the grammar will
     * not be considered for parsing.  Default value is true, applied to every grammar, which can be overridden
     * through a set:parser argument in the grammarct definition description file.
     *
     * @param gramfilename String.  Grammar filename.
     * @param istoplevel boolean.  True if to consider top-level rules in the grammar, else false.
     */
    public native void makeGrammarTopLevel(String gramfilename, boolean istoplevel);

    /**
     * Declares whether a rule in a grammar may be parsed when a parse is requested.  If false, the rule or indicated
     * productions of the rule will not be considered for parsing.
     *
     * @param ruledef String.  Rule, expressed in syntax like "::[+-]rulename/productiondef".  Indicates an explicitly or
     *        implicitly defined rule, i.e., a rule named by the user that has been defined through an explicit set:
     *        argument in the grammarct definition description file, or an artificial rule named by grammarct that has
     *        been defined implicitly by including a label option in a (), [], or | expression of the grammar.
     * @param istoplevel boolean.  True if to consider the rule as top-level, else false.
     */
    public native void makeRuleTopLevel(String ruledef, boolean istoplevel);

    /**
     * Declares whether every rule in the grammar set may be parsed when a parse is requested.  If false,
     * no rules will be considered for parsing.  Default is true.
     *
     * @param istoplevel boolean.  True if to consider all top-level rules in the grammars, else false.
     */
    public native void makeAllRulesTopLevel(boolean istoplevel);

    /**
     * Declares whether interpretations should be parsed.  Default is false.  Note that interpretations
     * are allowed to be parsed only during a parser configuration.  The default value for enableInterps is false,
     * and its updating is judicious:
     *
     * <ul>
     * <li> If smart interpretations has been disabled, the value of enableInterps is forced to be true. </li>
     * <li> If smart interpretations has been enabled, and this flag is true, the FsmGrammarSet recognizer (or
     *      a derived class) must supply an interpretation under smart interpretations, else the parser will
     *      abort.  No interpretation may be a consequence of:
     *      <ul><li> The full-length input yielded no recognition, and a partial-recognition path did not
     *               have an interpretation. </li>
     *          <li> An interpretation is missing from a recognition path. </li>
     *          <li> A recognition path was pruned. </li>
     *      </ul></li>
     * <li> If smart interpretations has been enabled, and this flag is false, the FsmGrammarSet recognizer
     *      (or a derived class) need not supply an interpretation under smart interpretations.
     *      No interpretation is constructed if:
     *      <ul><li> No interpretation was supplied on some recognition path. </li>
     *          <li> The full-length input yieleded no recognition, even though some partial-recognition path
     *               had an interpretation.  </li>
     *          <li> A recognition path was pruned.  </li>
     *      </ul></li>
     * </ul>
     *
     * Note that if smart interpretations has been enabled and interpretations are to be parsed, if a terminal on
     * any path has no interpretation, RuleParseToIpcFeat will be unable to build a feature structure for the grammar
     * rule for the parse.  (Some recognition nodes on a path may have an interpretation, while others need not.  For
     * best results, however, all nodes on a path should have an interpretation.)
     *
     * @param yn boolean.  True if to parse interpretations, else false.
     */
    public native void enableInterpretations(boolean yn);

    /**
     * Declares the maximum number of terminals that may be skipped in a path.  Default is 0.
     *
     * @param maxSkipS int.  Maximum number of terminals that may be skipped in a path.
     */
    public native void setMaximumNumberOfSkips(int maxSkipS);

    /**
     * Declares the maximum number of terminals that may be skipped inside a concept of a path,
     * i.e., between an opening and closing paren marking the concept.  Default is 0.
     *
     * @param maxNSkipPerConcept int.  Maximum number of terminals that may be skipped inside a concept.
     */
    public native void setMaximumNumberOfIntraConceptSkips(int maxNSkipPerConcept);

    /**
     * Declares whether a terminal in a non-lattice chart may be skipped.  Default is false.  To improve the performance
     * of the parser when skipping is allowed, a restricted regular grammar is constructed within a grammar to recognize
     * valid paths in the lattice.  This regular grammar admits any terminal to be inserted before or after any word
     * occurring in a string yielded by the grammar.
     *
     * @param word String.  Terminal or word.
     * @param is_skippable boolean.  True if the word is skippable, false if not.
     */
    public native void makeTerminalSkippable(String word, boolean is_skippable);

    /**
     * Declares whether terminals not in the vocabulary may be skipped.  Default is false, equivalent to constructing
     * a CompactGrammarParserConfig and invoking makeTerminalSkippable (<code>CompactTopEdge.UNKNOWN_TOK</code>,false).
     *
     * @param is_skippable boolean.  True if OOV terminals are skippable, false if not.
     */
    public native void makeOOVTerminalSkippable(boolean is_skippable);

    /**
     * Declares whether every terminal produced by a grammar may be skipped in a string.  Default is false.
     * The purpose of this method is to avoid having to identify skippable terminals on a case-by-case basis.
     *
     * @param grammar String.  Grammar whose produced terminals are affected.
     * @param is_skippable boolean.  True if the produced terminals are skippable, false if not.
     */
    public native void makeProducedTerminalsSkippable(String grammar, boolean is_skippable);
}
