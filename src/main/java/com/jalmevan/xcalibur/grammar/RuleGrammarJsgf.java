/*
 * Loads JSGF rule grammars into a GrammarSet and wraps the native grammar, keeping locale,
 * encoding and source URL as Java fields. Loading by name turns the dotted name into a .gram path
 * and looks for it relative to a context URL or on the system class path. If neither yields a
 * stream, it falls back to a compiled .gram.xc file found through ResourceLocator. For text
 * grammars the first lines give the header, whose encoding field decodes a second stream holding
 * the whole grammar. loadImports then calls resolveImports natively again and again, loading each
 * returned name recursively until an empty array comes back.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ResourceLocator;
import com.jalmevan.xcalibur.base.StringReader;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleGrammarJsgf;
import com.talmezo.grammar.IRuleName;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.speech.recognition.GrammarException;
import javax.speech.recognition.GrammarSyntaxDetail;

public class RuleGrammarJsgf extends IRuleGrammarJsgf
{
    /**
     * These three fields live only in Java and stay null until the loader or the setters fill
     * them.
     */
    private String locale_;
    private String encoding_;
    private URL context_;
    /**
     * Header version compared against; any other value only logs a warning and loading goes on.
     */
    public static final String JSGF_VERSION = "V1.0";
    private RuleGrammarJsgf(String grammarName, CFGTokenVocab tokenVocab)
    {
        super(RuleGrammarJsgf_(grammarName, tokenVocab));
        locale_ = null;
        encoding_ = null;
        context_ = null;
    }
    private native static long RuleGrammarJsgf_(String grammarName, CFGTokenVocab tokenVocab);
    private RuleGrammarJsgf(ObjectInputStream ois, CFGTokenVocab tokenVocab)
    {
        super(RuleGrammarJsgf_(ois, tokenVocab));
        locale_ = null;
        encoding_ = null;
        context_ = null;
    }
    private native static long RuleGrammarJsgf_(ObjectInputStream ois, CFGTokenVocab tokenVocab);
    protected RuleGrammarJsgf(long nativeAddress)
    {
        super(nativeAddress);
        locale_ = null;
        encoding_ = null;
        context_ = null;
    }
    /**
     * Passes no context URL, so error details and the stored context are null.
     */
    public static RuleGrammarJsgf loadJsgf(Reader jsgf_reader, boolean load_imports, GrammarSet grammar_set)
        throws IOException, GrammarException
    {
        return loadJsgf((URL)null, jsgf_reader, load_imports, grammar_set);
    }
    /**
     * Copies the whole reader into memory line by line, ending each line with \n, and parses
     * header, name and body from that copy. A failing header is ignored, but a body syntax error
     * gets a detail with grammar name, context URL, line and character and is rethrown. The
     * grammar is put in the set with flag true before any imports are loaded.
     */
    public static RuleGrammarJsgf loadJsgf(URL context, Reader jsgf_reader, boolean load_imports, GrammarSet grammar_set)
        throws IOException, GrammarException
    {
        StringWriter sw = new StringWriter();
        BufferedReader br;
        if(jsgf_reader instanceof BufferedReader)
            br = (BufferedReader)jsgf_reader;
        else
            br = new BufferedReader(jsgf_reader);
        String line;
        while((line = br.readLine()) != null)
        {
            sw.write(line);
            sw.write("\n");
        }
        StringReader sr = new StringReader(sw.toString());
        JsgfReader jr = new JsgfReader(sr, 1);
        try
        {
            jr.readHeader();
        }
        catch(Exception e)
        {
            // a missing or malformed header is tolerated here
        }
        // Reads the name declaration after the header; the native grammar is created under that
        // name with the set's shared token vocabulary.
        String str = jr.readGrammarName();
        RuleGrammarJsgf rg = new RuleGrammarJsgf(str, grammar_set.getTokenVocab());
        // The doc comment the reader saw last, if any, becomes the grammar's doc comment.
        String docComment = jr.getLastDocComment();
        if(docComment != null)
            rg.setGrammarDocComment(docComment);
        try
        {
            rg.loadJsgfBody(jr);
        }
        catch(GrammarException ge)
        {
            GrammarSyntaxDetail detail = new GrammarSyntaxDetail();
            detail.grammarName = rg.getGrammarName();
            detail.grammarLocation = context;
            detail.lineNumber = jr.getLineNumber();
            detail.message = ge.getMessage();
            detail.charNumber = jr.getLineCharacter();
            ge.addDetail(detail);
            throw ge;
        }
        grammar_set.putGrammar(rg, true);
        // Stored so loadImports resolves imported files relative to the same URL.
        rg.setContext(context);
        if(load_imports)
            rg.loadImports(grammar_set);
        return rg;
    }
    /**
     * Builds the grammar from a serialized native object; locale, encoding and context are left
     * unset here.
     */
    public static RuleGrammarJsgf loadJsgf(ObjectInputStream ois, boolean load_imports, GrammarSet grammar_set)
        throws IOException, GrammarException
    {
        RuleGrammarJsgf rg = new RuleGrammarJsgf(ois, grammar_set.getTokenVocab());
        grammar_set.putGrammar(rg, true);
        if(load_imports)
            rg.loadImports(grammar_set);
        return rg;
    }
    /**
     * The public entry always asks for top-level registration; loadImports goes through the
     * private overload with false.
     */
    public static RuleGrammarJsgf loadJsgf(URL context, String grammarName, boolean load_imports, GrammarSet grammar_set)
        throws GrammarException, IOException, MalformedURLException, UnsupportedEncodingException
    {
        return loadJsgf(context, grammarName, load_imports, grammar_set, true);
    }
    private static RuleGrammarJsgf loadJsgf(URL context, String grammarName, boolean load_imports, GrammarSet grammar_set, boolean force_toplevel)
        throws GrammarException, IOException, MalformedURLException, UnsupportedEncodingException
    {
        // Example: name a.b.digits maps to path a/b/digits.gram.
        String fileName = grammarName.replace('.', '/') + ".gram";
        InputStream headerStream = null;
        InputStream contentStream = null;
        if(context != null)
        {
            // Two streams are opened on one resource: one is used up reading the header, the other
            // is read from the start with the encoding the header names.
            URL url = new URL(context, fileName);
            headerStream = url.openStream();
            contentStream = url.openStream();
        }
        // Reached when no context was given; then the class path is searched.
        if(headerStream == null)
        {
            headerStream = ClassLoader.getSystemResourceAsStream(fileName);
            contentStream = ClassLoader.getSystemResourceAsStream(fileName);
        }
        RuleGrammarJsgf rg;
        if(headerStream == null)
        {
            // no text grammar found, fall back to a compiled binary grammar
            String binaryFileName = ResourceLocator.locateResource("$(CLASSPATH)", grammarName, ".gram.xc");
            if(binaryFileName == null)
            {
                throw new IOException("Can't locate grammar :" + grammarName);
            }
            Log.getInfo().writeln("Loading grammar '" + grammarName + "' from binary file '" + binaryFileName + "'\n");
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(binaryFileName));
            // The binary loader is told not to load imports; they are loaded further down when
            // requested, as for text grammars, and the stream is closed even if reading fails.
            try
            {
                rg = loadJsgf(ois, false, grammar_set);
            } finally
            {
                ois.close();
            }
        } else
        try
        {
            Log.getInfo().writeln("Loading grammar '" + grammarName + "' from text file '" + fileName + "'\n");
            StringWriter sw = new StringWriter();
            // Decoded with the platform default charset, since the encoding is not known yet.
            BufferedReader br = new BufferedReader(new InputStreamReader(headerStream));
            String line;
            // only the first lines are needed to read the header
            for(int i = 0; (line = br.readLine()) != null && i < 10; i++)
            {
                sw.write(line);
                sw.write("\n");
            }

            StringReader sr = new StringReader(sw.toString());
            JsgfReader jr = new JsgfReader(sr, 1);
            // Fields as used below: [0] version, [1] optional encoding, [2] optional locale.
            String header[] = jr.readHeader();
            if(header.length == 0)
                throw new GrammarException("RuleGrammarJsgf.loadJsgf: missing header");
            if(!header[0].equals(JSGF_VERSION))
                Log.getInfo().writeln("Warning: unsupported JSGF-version " + header[0] + "\n");
            String locale = null;
            if(header.length > 2)
                locale = header[2];
            InputStreamReader content_reader;
            String encoding;
            // Without an encoding field the reader uses the default charset and its reported name
            // is recorded; otherwise header[1] names the charset, and an unknown name throws
            // UnsupportedEncodingException.
            if(header.length < 2)
            {
                content_reader = new InputStreamReader(contentStream);
                encoding = content_reader.getEncoding();
            } else
            {
                content_reader = new InputStreamReader(contentStream, header[1]);
                encoding = header[1];
            }
            // The reader overload parses the full content again, header included, and puts the
            // grammar in the set; imports are left for the step below so they load only once.
            rg = loadJsgf(context, (Reader)content_reader, false, grammar_set);
            rg.setLocale(locale);
            rg.setEncoding(encoding);
        } finally
        {
            headerStream.close();
            if(contentStream != null)
                contentStream.close();
        }
        rg.setContext(context);
        // force_prim also turns true when the set already reports this name as top-level; e.g.
        // force_toplevel false with isTopLevel true gives true.
        boolean force_prim = force_toplevel;
        if(grammar_set.contains(rg.getGrammarName()))
            force_prim = force_prim || grammar_set.isTopLevel(rg.getGrammarName());
        grammar_set.putGrammar(rg, force_prim);
        if(load_imports)
            rg.loadImports(grammar_set);
        return rg;
    }

    public native void loadJsgfBody(JsgfReader jr)
        throws GrammarException;
    public native CFGTokenVocab getTokenVocab();
    public native CFGTagVocab getStringTable();
    public native IRuleGrammar copy(CFGTokenVocab tokenVocab, boolean tags);
    public native static IRule ruleForJsgf(String s) throws GrammarException;
    public native static String toString(IRuleGrammar grammar);
    public native static String toString(IRule rule);
    @Override
    public native String toString();
    public native String toFormatedString();
    public native String toMsSapiString(int msSapiVersion);
    public native String getSimpleGrammarName();
    public native String getPackageName();
    public URL getContext()
    {
        return context_;
    }
    public void setContext(URL context)
    {
        context_ = context;
    }
    public String getEncoding()
    {
        return encoding_;
    }
    public void setEncoding(String encoding)
    {
        encoding_ = encoding;
    }
    public String getLocale()
    {
        return locale_;
    }
    public void setLocale(String locale)
    {
        locale_ = locale;
    }
    public native String getGrammarDocComment();
    public native void setGrammarDocComment(String s);
    public native String getRuleDocComment(String name);
    public native void setRuleDocComment(RuleName name, String s);
    public native void appendRuleDocComment(RuleName name, String s);
    public native String getImportDocComment(RuleName name);
    public native void setImportDocComment(RuleName name, String s);
    public native void addImport(RuleName name);
    public native void removeImport(RuleName name)
        throws IllegalArgumentException;
    @Override
    public native IRuleName[] listImports();
    public native IRuleName[] listImplicitImports();
    /**
     * Adds this grammar to the set with flag false if it is missing, so resolveImports sees it.
     */
    public void loadImports(GrammarSet grammar_set)
        throws GrammarException
    {
        if(!grammar_set.contains(getGrammarName()))
            grammar_set.putGrammar(this, false);
        // Each pass loads the returned names relative to this grammar's context, each with its own
        // imports, and puts them in the set with flag false; the loop ends when resolveImports
        // returns an empty array.
        for(String imports_resolved[] = resolveImports(grammar_set); imports_resolved.length > 0; imports_resolved = resolveImports(grammar_set))
        {
            for(int i = 0; i < imports_resolved.length; i++)
            {
                RuleGrammarJsgf imported_grammar = null;
                try
                {
                    imported_grammar = loadJsgf(context_, imports_resolved[i], true, grammar_set, false);
                }
                catch(IOException e)
                {
                    // An I/O failure becomes a GrammarException carrying a detail for the
                    // unresolved import, with -1 for line and character since no text position
                    // applies.
                    GrammarException ge = new GrammarException("Can't resolve import :" + imports_resolved[i] + " error:" + e);
                    GrammarSyntaxDetail detail = new GrammarSyntaxDetail(getGrammarName(), context_, null, null, -1, -1, "Unresolved import of grammar " + imports_resolved[i]);
                    ge.addDetail(detail);
                    throw ge;
                }
                // Example: an import a.b.digits read from a/b/digits.gram must declare grammar
                // a.b.digits, or loading stops.
                if(!imported_grammar.getGrammarName().equals(imports_resolved[i]))
                    throw new GrammarException("When loading imported grammar '" + imports_resolved[i] + "' found grammar:'" + imported_grammar.getGrammarName() + "'. Wrong grammar respectively file name?");
                grammar_set.putGrammar(imported_grammar, false);
            }

        }

    }
    public native String[] resolveImports(GrammarSet grammar_set)
        throws GrammarException;
}
