/*
 * Wraps a native rule that offers a choice among several rules, optionally weighted. Rules and
 * weights can be read and replaced. The parsed-index, count and update methods expose state kept
 * per choice on the native side.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleAlternatives;

public class RuleAlternatives extends IRuleAlternatives
{
    public static native long RuleAlternatives_();
    public RuleAlternatives()
    { super(RuleAlternatives_()); }

    public static native long RuleAlternatives_(IRule r);
    public RuleAlternatives(IRule r)
    { super(RuleAlternatives_(r)); }

    public static native long RuleAlternatives_(IRule[] a);
    public RuleAlternatives(IRule[] a)
    { super(RuleAlternatives_(a)); }

    public static native long RuleAlternatives_(IRule[] a, float[] weights);
    public RuleAlternatives(IRule[] a, float[] weights)
    {
        // Null weights are sent to the native side as an empty array, so it never receives null.
        super(RuleAlternatives_(a, (weights != null)?weights:(new float[0])));
    }

    protected RuleAlternatives(long h)
    { super(h); }

    public native void append(IRule r);

    public native IRule[] getRules();

    public native float[] getWeights();

    public native void setRules(IRule[] rules);

    public native void setWeights(float[] weights);

    public native int getParsedIndex();
    public native void setParsedIndex(int v);
    public native void clearCounts();
    public native void accu(int n);
    public native void update(int v);
}
