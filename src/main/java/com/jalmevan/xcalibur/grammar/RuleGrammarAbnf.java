/*
 * Wraps a native ABNF rule grammar. Two constructors get a native address from a static native
 * factory, built from a grammar name and token vocabulary or read from an object stream. The third
 * takes an existing address; all three pass the address to the superclass. Accessors, copying and
 * text rendering are native.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleGrammarAbnf;

public class RuleGrammarAbnf extends IRuleGrammarAbnf
{
    protected RuleGrammarAbnf(String grammarName, CFGTokenVocab tokenVocab)
    {
        super(RuleGrammarAbnf_(grammarName, tokenVocab));
    }
    private native static long RuleGrammarAbnf_(String grammarName, CFGTokenVocab tokenVocab);
    protected RuleGrammarAbnf(ObjectInputStream ois, CFGTokenVocab tokenVocab)
    {
        super(RuleGrammarAbnf_(ois, tokenVocab));
    }
    private native static long RuleGrammarAbnf_(ObjectInputStream ois, CFGTokenVocab tokenVocab);
    /**
     * Adopts an address already made on the native side instead of calling a factory.
     */
    protected RuleGrammarAbnf(long nativeAddress)
    {
        super(nativeAddress);
    }
    public native CFGTokenVocab getTokenVocab();
    public native CFGTagVocab getStringTable();
    public native IRuleGrammar copy(CFGTokenVocab tokenVocab, boolean tags);
    public native static String toString(IRuleGrammar grammar);
    public native static String toString(IRule rule);
    @Override
    public String toString()
    {
        // Hands this instance to the static native overload, so both toString forms give the same
        // text.
        return toString(this);
    }
}
