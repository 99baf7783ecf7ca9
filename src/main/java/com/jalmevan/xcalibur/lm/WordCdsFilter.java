/*
 * Cleans words around a word-map lookup: optional "unr_"/"rel_" and "UNK_" markers are stripped
 * before the lookup, then "@@" class tags are cut down to class or member and "__"-joined
 * multi-words are split into spaced words. Both filter methods first run the input through an
 * optional prior TextFilter, then split it on whitespace and pass each word through _filter, which
 * relies on the parent's map rules. The flags and the mapping rule come from the setters or from
 * XML attributes in Descriptor, which also loads the map file once those options are applied.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class WordCdsFilter extends WordMapFilter
{
    private String name_;
    /**
     * Runs on the whole text, or on each line, before any word splitting; null means there is no
     * prior step.
     */
    private TextFilter priorTextFilter_;
    private boolean doRemovePttMarker_;
    private boolean doRemoveUnkMarker_;
    private boolean doSplitMultiWords_;
    private ClassMappingRule classMappingRule_;
    
    public enum ClassMappingRule { MAP2CLASS, MAP2MEMBER, NOMAPPING };
    
    /**
     * Both constructors set the same defaults (all three marker options true, rule MAP2CLASS), so
     * changing a default means changing both.
     */
    public WordCdsFilter(String name)
    {
        name_ = name; 
        doRemovePttMarker_ = true;
        doRemoveUnkMarker_ = true;
        doSplitMultiWords_ = true;
        classMappingRule_ = ClassMappingRule.MAP2CLASS;
    }

    public WordCdsFilter()
    {
        name_ = new String("NONE");         
        doRemovePttMarker_ = true;
        doRemoveUnkMarker_ = true;
        doSplitMultiWords_ = true;
        classMappingRule_ = ClassMappingRule.MAP2CLASS;
    }
    public void setClassMappingRule(ClassMappingRule classMappingRule)
    {
        classMappingRule_ = classMappingRule;
    }
    
    public ClassMappingRule getClassMappingRule()
    {
        return classMappingRule_;
    }
    
    public void setRemoveUnkMarker(boolean removeUnkMarker)
    {
        doRemoveUnkMarker_ = removeUnkMarker;
    }
    
    public boolean getRemoveUnkMarker()
    {
        return doRemoveUnkMarker_;
    }
    
    public void setRemovePttMarker(boolean removePttMarker)
    {
        doRemovePttMarker_ = removePttMarker;
    }
    
    public boolean getRemovePttMarker()
    {
        return doRemovePttMarker_;
    }
    
    public void setSplitMultiWords(boolean splitMultiWords)
    {
        doSplitMultiWords_ = splitMultiWords;
    }
    
    public boolean getSplitMultiWords()
    {
        return doSplitMultiWords_;
    }
    
    /**
     * Order matters: markers are removed before the lookup so that a marked word can still match
     * its rule, while the class and multi-word rewriting act on the mapped result.
     */
    private String _filter(String word)
    {
        String ostring;
        String istring = word;
        
        // At most one of "unr_" or "rel_" is removed, and before the "UNK_" check, so with both
        // flags on "unr_UNK_foo" becomes "foo" but "UNK_unr_foo" becomes "unr_foo".
        if(doRemovePttMarker_)
        {
            if(istring.startsWith("unr_"))
                istring = istring.substring(4);
            else if(istring.startsWith("rel_"))
                istring = istring.substring(4);
        }
        if(doRemoveUnkMarker_ && istring.startsWith("UNK_"))
            istring = istring.substring(4);
        // On one whitespace-free word the parent's filter is a single map lookup; calling it
        // through super keeps the prior filter and this class's override from running again.
        ostring = super.filter(istring);        
        // Remove non-catagory class tag
        if(ostring.startsWith("@@"))
        {
            switch(classMappingRule_)
            {
            case MAP2CLASS:
                // Keeps everything up to and including the first "@" at or after index 2:
                // "@@DATE@may" gives indexOf 6 and "@@DATE@"; with no such "@", indexOf is -1 and
                // the result is empty.
                ostring = ostring.substring(0, ostring.indexOf("@", 2)+1);            
                break;
            case MAP2MEMBER:
                // Keeps what follows that "@", "may" in the example; with no such "@" the index
                // becomes 0 and the whole token is kept.
                ostring = ostring.substring(ostring.indexOf("@", 2)+1);
                break;
            case NOMAPPING:
                break;
            default:
                throw new IllegalArgumentException ("Unknown value for classMappingRule_");
            }
        }
        // Runs after class handling, so a member "__new_york" also becomes "new york"; the space
        // inside makes it two words if the output is split again.
        if(doSplitMultiWords_ && ostring.startsWith("__"))        
            ostring = ostring.substring(2).replace("_", " ");        
        
        return ostring;
    }
    
    /**
     * Joins the cleaned words with single spaces, so tabs and runs of whitespace collapse and
     * trailing whitespace is dropped; leading whitespace makes split return an empty first word,
     * which is still filtered and followed by a space.
     */
    @Override
    public String filter(String inText)
    {
        // call prior filter
        if(null != priorTextFilter_)
            inText = priorTextFilter_.filter(inText);
        
        // A prior filter may return null, and a null input is returned as null.
        if(inText == null)
            return null;
        
        StringBuffer outText = new StringBuffer(inText.length());        
        String words[] = inText.split("\\s+");
        // Only a non-empty text made of whitespace alone splits into no words; an empty text gives
        // one empty word.
        if(words.length == 0)
            return "";
        int i=0;
        while (true)
        {
            outText.append(_filter(words[i]));
            if(i == words.length-1)
                break;
            
            outText.append(' ');
            i++;        
        }
        
        return outText.toString();
    }
    
    /**
     * Writes one output line per input line and flushes without closing, so both streams stay with
     * the caller.
     */
    @Override
    public void filter(Reader inStream, Writer outStream) throws IOException
    {
        BufferedReader in;
        if(inStream instanceof BufferedReader)
            in = (BufferedReader) inStream;
        else
            in = new BufferedReader(inStream);
        BufferedWriter out;
        if(outStream instanceof BufferedWriter)
            out = (BufferedWriter) outStream;
        else
            out = new BufferedWriter(outStream);
        
        // Read once, so the whole pass uses the prior filter that was set when it began.
        TextFilter priorTextFilter = priorTextFilter_;
        String inText = new String();
        String words[];
        
        while((inText = in.readLine()) != null) 
        {
            if(null != priorTextFilter)
                inText = priorTextFilter.filter(inText);
            
            // A line that the prior filter turns into null is dropped with no output line, whereas
            // a whitespace-only line still gives an empty line.
            if(inText == null)
                continue;
            
            words = inText.split("\\s+");
            // A line of only white space gives an empty line, as in filter(String).
            if(words.length == 0)
            {
                out.newLine();
                continue;
            }
            int i=0;
            while (true)
            {
                out.append(_filter(words[i]));
                if(i == words.length-1)
                    break;
                
                out.append(' ');
                i++;        
            }
            
            out.newLine();
        } // while    
        // Needed when outStream was wrapped in a new BufferedWriter, or text held in its buffer
        // would never reach outStream.
        out.flush();
    }
    
    /**
     * Sets a prior filter, which will be applied by this filter to
     * an input text string or stream before any other filtering
     * takes place.
     */
    public void setPriorTextFilter(TextFilter priorTextFilter)
    {
        // Null removes the prior step, since both filter methods check for null before calling it.
        priorTextFilter_ = priorTextFilter;
    }
    
    
    
    /**
     * Only the parent's static map and prefix tree appear inside the tags; the marker flags and
     * the mapping rule are left out.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<WordCdsFilter>");
        buf.append(super.toString());
        buf.append("</WordCdsFilter>");
        return buf.toString();
    }
    
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor(String text, Attributes attr, com.jalmevan.xcalibur.xml.Node parent, Document doc)
        {
            super(text, attr, parent, doc);
        }
        
        public final Class getType()
        { return WordCdsFilter.class; }
        
        /**
         * Attributes that are absent keep the constructor defaults; options are set before the map
         * file is loaded, and the reader is closed in finally even when loading throws.
         */
        public Object buildObject(boolean storeObject)
        throws Throwable
        {
            String name = getAttribute("name", false);
            WordCdsFilter wcf = new WordCdsFilter(name);
            String cdsMapFile = getAttribute("wordMapFile", false);
            String classMappingRule = getAttribute("classMappingRule", false);
            Boolean removePttMarker = getBooleanAttribute("removePttMarker", true);
            Boolean removeUnkMarker = getBooleanAttribute("removeUnkMarker", true);
            Boolean splitMultiWords = getBooleanAttribute("splitMultiWords", true);
            
            if(null != classMappingRule)
            {
                // Matching is exact and case-sensitive; any other value throws
                // IllegalArgumentException before the map file is read.
                if(classMappingRule.equals("MAP2CLASS"))
                    wcf.setClassMappingRule(ClassMappingRule.MAP2CLASS);
                else if (classMappingRule.equals("MAP2MEMBER"))
                    wcf.setClassMappingRule(ClassMappingRule.MAP2MEMBER);
                else if(classMappingRule.equals("NOMAPPING"))
                    wcf.setClassMappingRule(ClassMappingRule.NOMAPPING);
                else
                    throw new IllegalArgumentException ("Unknown value for classMappingRule_");
            }
            if(null != removePttMarker)
                wcf.setRemovePttMarker(removePttMarker.booleanValue());
            if(null != removeUnkMarker)
                wcf.setRemoveUnkMarker(removeUnkMarker.booleanValue());
            if(null != splitMultiWords)
                wcf.setSplitMultiWords(splitMultiWords.booleanValue());
            
            if(null != cdsMapFile)
            {
                TextReader wcdReader = new TextReader(cdsMapFile);
                try
                {
                    wcf.loadMap(wcdReader);
                }
                finally
                {
                    wcdReader.close();
                }
            }

            // With storeObject set, the built filter is also kept in the descriptor through
            // setObject.
            if(storeObject)
                setObject(wcf);
            
            return wcf;
        }
    }    
}
