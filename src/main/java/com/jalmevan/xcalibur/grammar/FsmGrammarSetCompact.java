/*
 * Builds a native grammar-set machine from any existing FsmGrammarSetBase, such as an
 * FsmGrammarSet, FsmGrammarSetDet or another compact one. It inherits all rule queries from the
 * base. Its Descriptor builds one from a grammar set passed in by the caller.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;

public class FsmGrammarSetCompact extends com.jalmevan.xcalibur.grammar.FsmGrammarSetBase
{
    private static native long FsmGrammarSetCompact_(FsmGrammarSetBase grammarSet);
    public FsmGrammarSetCompact(FsmGrammarSetBase grammarSet)
    { super(FsmGrammarSetCompact_(grammarSet)); }

    protected FsmGrammarSetCompact(long h)
    { super(h); }

    /** DOM-like (simple) descriptor */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        /** Constructor */
        public Descriptor(String name, Attributes attributes,
                          com.jalmevan.xcalibur.xml.Node parent, Document doc)
        { super(name, attributes, parent, doc); }

        public final Class getType()
        { return FsmGrammarSetCompact.class; }

        /**
         * When objectExport is set, the new object goes to setObject before buildNodes processes
         * the child nodes.
         */
        public Object buildObject(FsmGrammarSetBase grammarSet, boolean objectExport) throws Throwable
        {
            FsmGrammarSetCompact x = new FsmGrammarSetCompact(grammarSet);
            if (objectExport) setObject(x);
            buildNodes(x, objectExport);
            return x;
        }
    }
}
