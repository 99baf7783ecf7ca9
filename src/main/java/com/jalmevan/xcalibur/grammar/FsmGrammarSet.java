/*
 * Compiles a GrammarSet into a native finite-state machine over the given input vocabulary,
 * optionally bounded by maxDepth. getRuleParses turns a path of words back into rule parses. Its
 * Descriptor builds one from a grammar set and vocabulary supplied by the caller.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;

public class FsmGrammarSet extends com.jalmevan.xcalibur.grammar.FsmGrammarSetBase
{
    private static native long FsmGrammarSet_(GrammarSet grammarSet, Vocab inputVocab, int maxDepth);
    /**
     * Leaving out maxDepth passes 0 to the native builder.
     */
    public FsmGrammarSet(GrammarSet grammarSet, Vocab inputVocab)
    { super(FsmGrammarSet_(grammarSet, inputVocab, 0)); }

    public FsmGrammarSet(GrammarSet grammarSet, Vocab inputVocab, int maxDepth)
    { super(FsmGrammarSet_(grammarSet, inputVocab, maxDepth)); }

    protected FsmGrammarSet(long h)
    { super(h); }

    public native RuleParse[] getRuleParses(String[] path);

    /** DOM-like (simple) descriptor */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        /** Constructor */
        public Descriptor(String name, Attributes attributes,
                          com.jalmevan.xcalibur.xml.Node parent, Document doc)
        { super(name, attributes, parent, doc); }

        public final Class getType()
        { return FsmGrammarSet.class; }

        /**
         * Uses the two-argument constructor, so maxDepth is always 0 here. When objectExport is
         * set, the result goes to setObject before buildNodes runs.
         */
        public Object buildObject(GrammarSet grammarSet, Vocab inputVocab, boolean objectExport) throws Throwable
        {
            FsmGrammarSet x = new FsmGrammarSet(grammarSet, inputVocab);
            if (objectExport) setObject(x);
            buildNodes(x, objectExport);
            return x;
        }
    }
}
