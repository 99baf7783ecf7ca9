/*
 * Wraps a native parse result that pairs a rule name with a rule; construction builds it from
 * both, and every accessor and setter, tags and tokens included, is a native call.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleName;
import com.talmezo.grammar.IRuleParse;

public class RuleParse extends IRuleParse
{
    public RuleParse(IRuleName ruleName, IRule rule)
    {
        super(RuleParse_(ruleName, rule));
    }
    public native static long RuleParse_(IRuleName ruleName, IRule rule);
    protected RuleParse(long nativeAddress)
    {
        super(nativeAddress);
    }
    @Override
    public native IRule getRule();
    @Override
    public native IRuleName getRuleName();
    @Override
    public native String[] getTags();
    @Override
    public native String[] getTokens();
    @Override
    public native void setRule(IRule rule);
    @Override
    public native void setRuleName(IRuleName ruleName);
}
