/*
 * Reads ABNF grammar text from an IReader using native code. After each read, the caller asks for
 * the last rule, its references, whether it is public, and its doc comment. The line and character
 * getters report where the reader currently stands.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.IReader;
import com.talmezo.grammar.IRule;

public class AbnfReader extends com.jalmevan.xcalibur.itf.RefObject
{
    private static native long AbnfReader_(IReader rdi, int uok);
    public AbnfReader(IReader rdi, int uok)
    {
        super(AbnfReader_(rdi, uok));
    }

    protected AbnfReader(long h)
    {
        super(h);
    }

    public native int getLineNumber();
    public native int getLineCharacter();

    public native String getCurrentRuleName();

    public native String[] readHeader();

    public native String[] getLastReferences();

    public native IRule getLastRule();

    public native boolean isLastRulePublic();

    public native String getLastDocComment();
}
