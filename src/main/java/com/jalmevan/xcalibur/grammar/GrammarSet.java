/*
 * Holds a native collection of rule grammars keyed by tag, optionally sharing one CFGTokenVocab.
 * Grammars are added with putGrammar or merge and finalized with commit. The set also answers rule
 * analyses: epsilon, first, last and regexp. It can be written to and read from object files. Its
 * Descriptor builds a set from XML attributes, either by loading a saved object file or by reading
 * semicolon-separated JSGF files into a new set.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.CharSetProvider;
import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleName;
import com.talmezo.grammar.RuleGrammarJsgfFactory;

public class GrammarSet extends IGrammarSet
{
    private static native long GrammarSet_();

    public GrammarSet()
    { super(GrammarSet_()); }

    private static native long GrammarSet_(ObjectInputStream ois);

    public GrammarSet(ObjectInputStream ois)
    { super(GrammarSet_(ois)); }

    protected GrammarSet(long h)
    { super(h); }

    private static native long GrammarSet_(CFGTokenVocab vocab);

    public GrammarSet(CFGTokenVocab vocab)
    { super(GrammarSet_(vocab)); }

    public native CFGTokenVocab getTokenVocab();

    public native void putGrammar(IRuleGrammar gram, boolean isMergeEnabled);

    public native IRuleGrammar getGrammar(String tag);

    public native void removeGrammar(String tag);

    public native int getContentId();

    public native boolean contains(String gtag);

    public native boolean isTopLevel(String gtag);

    public native void merge(IGrammarSet g);

    public native IGrammarSet copy();

    public native String[] commit();

    public native void enableOnly(String grammarName, String pubRuleName);

    // enables the named top-level grammar and disables all other top-level grammars
    public void enableOnly(String grammarName)
    {

        // Only top-level grammars are touched; all others keep their enabled state. If grammarName
        // matches none of them, every top-level grammar ends up disabled.
        String[] topNames = listTopLevelGrammars();
        for (int i = 0; i < topNames.length; i++)
        {
            IRuleGrammar grammar = getGrammar(topNames[i]);
            if (topNames[i].equals(grammarName))
            {
                grammar.setEnabled(true);
            }
            else
            {
                grammar.setEnabled(false);
            }
        }
    }

    public native String getGrammarPath();

    public native void setGrammarPath(String p);

    public native boolean epsilon(IRuleName rn);

    public native String[] first(IRuleName rn);

    public native String[] last(IRuleName rn);

    public native String regexp(IRuleName e);

    public native String regexp(IRuleName e, Properties p, Properties aTags);

    /** write object */
    public void saveObject(String filename)
    {
        // The stream is closed even when writing throws.
        ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(filename));
        try
        {
            saveObject(os);
        }
        finally
        {
            os.close();
        }
    }

    public native void saveObject(ObjectOutputStream os);

    /** read object */
    public static GrammarSet loadObject(String filename)
    {
        // The stream is closed whether reading succeeds or throws.
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(filename));
        try
        {
            return new GrammarSet(is);
        }
        finally
        {
            is.close();
        }
    }


    /** DOM-like (simple) descriptor */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        /** Constructor */
        public Descriptor(String name, Attributes attributes,
                          com.jalmevan.xcalibur.xml.Node parent, Document doc)
        { super(name, attributes, parent, doc); }

        public Class getType()
        { return GrammarSet.class; }


        /**
         * Builds the set from this element's attributes. If "href" is present, the set is loaded
         * from that object file, and grammarFile and loadDependencies are ignored. Otherwise a new
         * set is filled from the JSGF files and committed only when loadDependencies is true.
         */
        public Object buildObject(boolean objectExport) throws Throwable
        {
            Object x = null;
            String objectHRef = getAttribute("href");
            String gfs = getAttribute("grammarFile");
            String gfse = getAttribute("grammarEncoding");

            // loadDependencies is true unless the attribute says otherwise.
            boolean isLoadDep = getBooleanAttribute("loadDependencies", true);

            GrammarSet ox;
            if (objectHRef != null)
            {
                Log.getInfo().writeln("<GrammarSet href=\"" + objectHRef + "\"/>");
                ox = GrammarSet.loadObject(href2fileName(objectHRef));
            }
            else
            {
                ox = new GrammarSet();


                if (gfs != null)
                {
                    // Each ';'-separated entry is loaded in turn. For example, "a.jsgf;b.jsgf"
                    // loads two grammars into ox, and every file is decoded with the charset named
                    // by grammarEncoding.
                    String[] gfl = gfs.split(";");
                    for (int i = 0; i < gfl.length; i++)
                    {
                        String gf = gfl[i];

                        System.out.println("loading JSGF grammar " + gf);

                        com.jalmevan.xcalibur.base.InputStreamReader isr =
                                new com.jalmevan.xcalibur.base.InputStreamReader(
                                        new FileInputStream(href2fileName(gf)),
                                        CharSetProvider.charSetForName(gfse));

                        try
                        {
                            // Each loaded grammar is enabled right away. The reader is closed even
                            // if loading fails.
                            RuleGrammarJsgfFactory.loadJsgf(isr, isLoadDep, ox).setEnabled(true);
                        }
                        finally
                        {
                            isr.close();
                        }
                    }
                }

                // Only sets built from files are committed here; a set loaded from an href is used
                // as read.
                if (isLoadDep) ox.commit();
            }
            if (objectExport) setObject(ox);
            buildNodes(ox, objectExport);
            return ox;
        }
    }
}
