package com.jalmevan.xcalibur.parser;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.grammar.RuleParse;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Parser for context-free grammars based on the compact Earley algorithm.
 */
public class CompactGrammarParser extends RefObject {
    /**
     * Create a CompactGrammarParser.
     *
     * @param gs GrammarSet.
     */
    public CompactGrammarParser(GrammarSet gs) {
        // The native factory runs inside the super call, so the handle RefObject receives is the
        // C++ parser built for gs.
        super(CompactGrammarParser_(gs));
    }

    /**
     * Returns the number that refers to the new C++ parser; this number is the only link between
     * the wrapper and its native object.
     */
    public static native long CompactGrammarParser_(GrammarSet gs);

    /**
     * Creates a CompactGrammarParser object.  This should not be called by the user, since CompactGrammarParser
     * objects are created automatically, while a FsmGrammarSet object is being read.
     *
     * @param ref number that refers to a CompactGrammarParser object in C++.
     */
    protected CompactGrammarParser(long ref) {
        // Wraps a native parser that already exists, without building a new one. This is the path
        // used when the C++ side has created the parser itself, for example while a FsmGrammarSet
        // is read.
        super(ref);
    }

    /**
     * Returns the default configuration of the CompactGrammarParser.  By default, all rules and grammars are top level,
     * interpretations are not parsed, no intra-concept skipping is allowed, and no skipping is allowed at all.
     *
     * @return CompactGrammarParserConfig the default configuration.
     */
    public native CompactGrammarParserConfig getDefaultParserConfig();

    /**
     * Returns the best parse for the input Fsm.  The input sentence is specified by an Fst.  A parse is returned
     * if the sentence is recognized by one of the top-level grammar rules.  An unrecognized sentence yields the
     * empty parse ("NULL").  The chart-based parsing I/O is as follows.
     * <ul>
     * <li>Input is a lattice, represented by a specialized Fsm, where paths correspond to sentences to be parsed.
     *     Each arc is labeled with a terminal.  Charts are either a sausage or a regular Fsm.  The latter arise
     *     from the output of an Fsm recognizer that is a lattice downscaled to the vocabulary of the grammars.  The
     *     CompactGrammar file created by grammarct knows whether to expect sausage or Fst input, carrying over that
     *     knowledge from when the language becomes a CompactRecognizer.</li>
     * <li>Output is a set of parse trees.  Each parse tree is represented by a hierarchical RuleParse object.
     *     The leaves of the parse correspond to arcs in the chart.</li>
     * </ul>
     *
     * @param fst Fsm.  Presumably the chart output of a recognizer.
     * @param cfg CompactGrammarParserConfig.  Parser configuration.
     * @return RuleParse best parse, or "NULL" parse if unrecognized.
     * @see CompactGrammarParserConfig
     */
    public native RuleParse parse(Fsm fst, CompactGrammarParserConfig cfg);

    /**
     * Returns the best parse for the input Fsm, according to the default configuration.
     *
     * @param chart Fsm.  Input lattice.
     * @return RuleParse best parse, or the "NULL" parse if unrecognized.
     * @see getDefaultParserConfig
     */
    public native RuleParse parse(Fsm chart);

    /**
     * Returns the best parse for the input lemmata, according to the given configuration.
     *
     * @param lemmata String array.  Input lemmata.
     * @param cfg CompactGrammarParserConfig.  Parser configuration.
     * @return RuleParse best parse, or the "NULL" parse if unrecognized.
     * @see CompactGrammarParserConfig
     */
    public native RuleParse parse(String[] lemmata, CompactGrammarParserConfig cfg);

    /**
     * Returns the best parse for the input lemmata, according to the default configuration.
     *
     * @param lemmata String array.  Input lemmata.
     * @return RuleParse best parse, or the "NULL" parse if unrecognized.
     * @see getDefaultParserConfig
     */
    public native RuleParse parse(String[] lemmata);

    /**
     * Returns the best parse for the input sentence, according to the given configuration.
     *
     * @param sentence String.  Input sentence.
     * @param cfg CompactGrammarParserConfig.  Parser configuration.
     * @return RuleParse best parse, or the "NULL" parse if unrecognized.
     * @see CompactGrammarParserConfig
     */
    public native RuleParse parse(String sentence, CompactGrammarParserConfig cfg);

    /**
     * Returns the best parse for the input sentence, according to the default configuration.
     *
     * @param sentence String.  Input sentence.
     * @return RuleParse best parse, or the "NULL" parse if unrecognized.
     * @see getDefaultParserConfig
     */
    public native RuleParse parse(String sentence);
}
