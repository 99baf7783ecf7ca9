/*
 * Wraps a native rule that repeats another rule according to a count option. The option is one of
 * the constants OPTIONAL, ONCE_OR_MORE and ZERO_OR_MORE, set at construction or through setCount.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleCount;

public class RuleCount extends IRuleCount
{
    /**
     * These values are the options passed as count to the constructor and to setCount.
     */
    public static final int OPTIONAL = 2;
    public static final int ONCE_OR_MORE = 3;
    public static final int ZERO_OR_MORE = 4;

    public static native long RuleCount_(IRule rule, int count);
    public RuleCount(IRule rule, int count)
    { super(RuleCount_(rule, count)); }

    protected RuleCount(long h)
    { super(h); }

    public native int getCount();

    public native IRule getRule();

    public native void setCount(int option);

    public native void setRule(IRule r);
}
