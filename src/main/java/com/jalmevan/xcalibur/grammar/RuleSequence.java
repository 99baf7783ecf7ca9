/*
 * Wraps a native sequence of rules, built empty, from one rule, from a rule array or from token
 * strings, each through a static native factory whose address goes to the superclass. The contents
 * change in place natively by appending, inserting at an index, setting one index or replacing the
 * whole array.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleSequence;

public class RuleSequence extends IRuleSequence
{
    public RuleSequence()
    {
        super(RuleSequence_());
    }
    public native static long RuleSequence_();
    public RuleSequence(IRule rule)
    {
        super(RuleSequence_(rule));
    }
    public native static long RuleSequence_(IRule rule);
    public RuleSequence(IRule rules[])
    {
        super(RuleSequence_(rules));
    }
    public native static long RuleSequence_(IRule rules[]);
    public RuleSequence(String tokens[])
    {
        super(RuleSequence_(tokens));
    }
    public native static long RuleSequence_(String tokens[]);
    protected RuleSequence(long nativeAddress)
    {
        super(nativeAddress);
    }
    public native void append(IRule rule);
    public native void append(IRule rules[]);
    public native void insert(IRule rule, int index);
    @Override
    public native IRule[] getRules();
    @Override
    public native void setRules(IRule rules[]);
    public native void setRule(int index, IRule rule);
}
