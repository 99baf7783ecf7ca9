/*
 * Wraps a native token rule holding one text; construction and text access are native.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRuleToken;

public class RuleToken extends IRuleToken
{
    public RuleToken(String text)
    {
        super(RuleToken_(text));
    }
    public native static long RuleToken_(String text);
    protected RuleToken(long nativeAddress)
    {
        super(nativeAddress);
    }
    @Override
    public native String getText();
    @Override
    public native void setText(String s);
}
