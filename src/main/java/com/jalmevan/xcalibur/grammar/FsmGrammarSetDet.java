/*
 * Builds a native grammar-set machine from a GrammarSet and input vocabulary, with the same
 * constructor shapes as FsmGrammarSet, including an optional maxDepth.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.word.Vocab;

public class FsmGrammarSetDet extends com.jalmevan.xcalibur.grammar.FsmGrammarSetBase
{
    private static native long FsmGrammarSetDet_(GrammarSet grammarSet, Vocab inputVocab, int maxDepth);
    /**
     * Leaving out maxDepth passes 0.
     */
    public FsmGrammarSetDet(GrammarSet grammarSet, Vocab inputVocab)
    { super(FsmGrammarSetDet_(grammarSet, inputVocab, 0)); }

    public FsmGrammarSetDet(GrammarSet grammarSet, Vocab inputVocab, int maxDepth)
    { super(FsmGrammarSetDet_(grammarSet, inputVocab, maxDepth)); }

    protected FsmGrammarSetDet(long h)
    { super(h); }

}
