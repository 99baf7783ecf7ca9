/*
 * Wraps a native rule name. Public constructors build it empty, from a qualified name, or from
 * package, grammar and rule parts, each through a native factory whose address goes to the
 * superclass. The protected constructor adopts an existing address. Accessors, setters and
 * legality checks are native, with static checks for a qualified name string or a single
 * character.
 */
package com.jalmevan.xcalibur.grammar;

import com.talmezo.grammar.IRuleName;

public class RuleName extends IRuleName
{
    public RuleName()
    {
        super(RuleName_());
    }
    public native static long RuleName_();
    public RuleName(String qualifiedRuleName)
    {
        super(RuleName_(qualifiedRuleName));
    }
    public native static long RuleName_(String qualifiedRuleName);
    public RuleName(String grammarPackage, String grammarName, String ruleName)
    {
        super(RuleName_(grammarPackage, grammarName, ruleName));
    }
    public native static long RuleName_(String grammarPackage, String grammarName, String ruleName);
    protected RuleName(long nativeAddress)
    {
        super(nativeAddress);
    }
    public native String getFullGrammarName();
    public native String getPackageName();
    @Override
    public native String getRuleName();
    public native String getQualifiedRuleName();
    public native String getSimpleGrammarName();
    @Override
    public native String getSimpleRuleName();
    public native boolean isLegalRuleName();
    public native static boolean isLegalRuleName(String qualifiedRuleName);
    public native static boolean isRuleNamePart(char ch);
    public native void setRuleName(String ruleName);
    public native void setRuleName(String grammarPackage, String sGrammarName, String sRuleName);
}
