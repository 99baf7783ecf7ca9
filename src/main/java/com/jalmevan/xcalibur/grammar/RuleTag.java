/*
 * Wraps a native rule paired with a tag string; the constructor builds it from both through a
 * native factory, and accessors, setters and toString are native.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleTag;

public class RuleTag extends IRuleTag
{
    public RuleTag(IRule rule, String tag)
    {
        super(RuleTag_(rule, tag));
    }
    public native static long RuleTag_(IRule rule, String tag);
    protected RuleTag(long nativeAddress)
    {
        super(nativeAddress);
    }
    @Override
    public native IRule getRule();
    @Override
    public native String getTag();
    @Override
    public native void setRule(IRule rule);
    @Override
    public native void setTag(String s);
    @Override
    public native String toString();
}
