/*
 * Wraps a native filter read from a serialized object stream. It can build an alignment grammar
 * from a grammar name and formatted text within a grammar set, or save itself to an output stream.
 * The nested Descriptor builds it from XML configuration: it reads the file named by the href
 * attribute and logs the element. It closes the input stream even if reading fails.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammar;

public class TextAlignFilter extends RefObject
{
    public TextAlignFilter(ObjectInputStream ois)
    {
        super(TextAlignFilter_(ois));
    }
    private static native long TextAlignFilter_(ObjectInputStream ois);
    protected TextAlignFilter(long nativeAddress)
    {
        super(nativeAddress);
    }
    public native IRuleGrammar getAlignmentGrammar(String grammarName, String sFormattedText, IGrammarSet grammar_set);
    public native void saveObject(ObjectOutputStream oos);

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor(String elem, Attributes attributes, Node config_node, Document context)
        {
            super(elem, attributes, config_node, context);
        }
        @Override
        public Class getType()
        {
            return TextAlignFilter.class;
        }

        /**
         * Reads the filter from the file named by the required href attribute.
         */
        public Object buildObject(boolean build) throws Throwable
        {
            String href = getAttribute("href", true);
            Log.getInfo().writeln("<TextAlignFilter href=\"" + href + "\"/>");
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(href)));
            TextAlignFilter filter;
            try {
                filter = new TextAlignFilter(in);
            } finally {
                in.close();
            }
            // When build is false the filter is still read and returned but not stored on the
            // descriptor; child nodes are built in both cases.
            if (build)
                setObject(filter);
            buildNodes(filter, build);
            return filter;
        }
    }
}
