/*
 * Maps whitespace-separated words to replacement tokens using two rule sets, an exact-match
 * Hashtable and a character prefix tree. loadMap reads rule lines and fills both through add and
 * addPrefix; map checks the exact table first and only then walks the tree. Both filter methods
 * split text on whitespace, map each word and rejoin the words with single spaces, so rules must
 * be in map_ and prefixTree_ before filtering. The nested Descriptor builds a filter from XML
 * attributes and loads the named map file.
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
import java.util.Hashtable;
import java.util.LinkedList;

public class WordMapFilter implements TextFilter
{
    private String name_;
    /**
     * Exact word-to-token rules; map consults them before the prefix tree, so an exact rule beats
     * any prefix rule.
     */
    private Hashtable<String, String> map_;
    /**
     * Root of the prefix tree; a node whose to_ is set marks the end of a prefix rule.
     */
    private WordMapFilter.Node prefixTree_;
    
    public WordMapFilter(String name)
    {
        name_ = name;
        map_ =  new Hashtable<String, String>();
        prefixTree_ = this.new Node();
    }
    
    public WordMapFilter()
    {
        name_ = new String("NONE");
        map_ =  new Hashtable<String, String>();
        prefixTree_ = this.new Node();
    }
    
    /**
     * Loads a map of the form xxx.wcd. This should be done before
     * filtering a text with this->filter, otherwise complex expressions
     * (like SIRS) will not be mapped propper.
     */
    public void loadMap(Reader mapReader)
    throws IOException
    {
        // Only the static map is cleared, so prefix rules from earlier loads remain in the tree.
        map_.clear();
        BufferedReader in = null;
        if(mapReader instanceof BufferedReader)
            in = (BufferedReader) mapReader;
        else
            in = new BufferedReader(mapReader);
        
        String text = null;
        String splitStrings[];
        while ((text = in.readLine()) != null)
        {
            // Fields are split on whitespace runs; a line with leading whitespace gets an empty
            // field 0, which shifts every column by one.
            splitStrings = text.split("\\s+");
            // Lines with fewer than three fields carry no rule and are skipped, and field 1 is
            // never read; a line "TARGET x #prefix# abc" instead maps every word starting with
            // "abc" to "TARGET".
            if(splitStrings.length < 3)
                continue;
            
            // Use prefix mapping
            if(splitStrings[2].compareTo("#prefix#") == 0)
                this.addPrefix(splitStrings[3], splitStrings[0]);
            // Use explicit mapping
            else
            {
                // Each field from index 2 on maps to field 0, so "CITY x paris london" maps both
                // "paris" and "london" to "CITY"; a later line for the same word replaces the
                // earlier rule.
                for(int i=2; i<splitStrings.length; i++)
                {
                    this.add(splitStrings[i], splitStrings[0]);
                }
            } // else
        } // while
    } // loadMap()
    
    
    /**
     * Each word goes through map and the results are joined with single spaces, so "a\t\tb"
     * becomes "A B" when a maps to A and b to B.
     */
    public String filter(String inText)
    {
        if(inText == null)
            return null;
        
        StringBuffer outText = new StringBuffer(inText.length());
        
        String words[] = inText.split("\\s+");
        // Only a non-empty text made of whitespace alone splits into no words and gives an empty
        // string.
        if(words.length == 0)
            return "";
        int i=0;
        while (true)
        {
            outText.append(map(words[i]));
            if(i == words.length-1)
                break;
            
            outText.append(' ');
            i++;
        }
        
        return outText.toString();
    }
    /**
     * Maps word by word as in filter(String), writes one output line per input line and flushes
     * without closing either stream.
     */
    public void filter(Reader inStream, Writer outStream) throws IOException
    {
        BufferedReader in = null;
        if(inStream instanceof BufferedReader)
            in = (BufferedReader) inStream;
        else
            in = new BufferedReader(inStream);
        BufferedWriter out = null;
        if(outStream instanceof BufferedWriter)
            out = (BufferedWriter) outStream;
        else
            out = new BufferedWriter(outStream);
        
        String inText = null;
        String words[] = null;
        
        while((inText = in.readLine()) != null)
        {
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
                out.append(map(words[i]));
                if(i == words.length-1)
                    break;
                
                out.append(' ');
                i++;
            }
            
            out.newLine();
        } // while
        out.flush();
    } // filter()
    
    /**
     * Adds a mapping rule into the map.
     */
    public void add(String from, String to)
    {
        // Hashtable.put replaces any earlier rule for the same word and throws
        // NullPointerException for a null key or value.
        map_.put(from, to);
    }
    
    /**
     * Adds a prefix mapping rule into the prefix tree.
     */
    public void addPrefix(String to, String from)
    {
        // Follows the existing path for the characters of to, adds one node per remaining
        // character and stores from at the last node; re-adding a stored prefix only replaces its
        // target, and an empty to sets the root's target, which map then returns for every word
        // without an exact rule.
        int i=0;
        WordMapFilter.Node node = prefixTree_;
        boolean nodeExists = false;
        // The loop ends on the first character that has no matching arc, but only after i has
        // already moved past it.
        for(i=0; !nodeExists && i<to.length(); i++)
        {
            nodeExists = true;
            for(int j=0; j<node.arcs_.size(); j++)
            {
                WordMapFilter.Arc arc = node.arcs_.get(j);
                if(arc.ch_ == to.charAt(i))
                {
                    node = arc.node_;
                    nodeExists = false;
                    break;
                }
            }
        }
        // Moves i back to that unmatched character: with "ab" stored, adding "ac" exits with i = 2
        // and resumes at 1 to add 'c'; when every character matched there is nothing to undo.
        if(nodeExists)
            i--;
        for(; i<to.length(); i++)
        {
            WordMapFilter.Node newNode  = this.new Node();
            WordMapFilter.Arc  newArc   = this.new Arc(to.charAt(i), newNode);
            node.arcs_.add(newArc);
            node = newNode;
        }
        node.to_ = from;
    }
    
    /**
     * Maps the to token. This function is used by filter, which
     * can be applied to tokens or whole sentences, because the
     * prior maps sentences to a single token.
     * @param from token to map
     * @result mapped token or unmodified token, if no mapping rule exists
     */
    public String map(String from)
    {
        // Exact rules win over prefix rules.
        if(map_.containsKey(from))
            return map_.get(from);
        
        Node n = prefixTree_;
        int prefTreeSize = from.length();
        int i = 0;
        for(i=0; i<prefTreeSize; i++)
        {
            // A target is checked before each character is consumed, so the shortest stored prefix
            // wins: with "ab" to X and "abc" to Y, both "abc" and "abcd" map to X.
            if(n.to_ != null)
                return n.to_;
            
            WordMapFilter.Node nextNode = null;
            for(int j=0; j<n.arcs_.size(); j++)
            {
                WordMapFilter.Arc a = n.arcs_.get(j);
                if(a.ch_ == from.charAt(i))
                {
                    nextNode = a.node_;
                    break;
                }
            }
            // With no arc for this character the walk ends with i short of the word length, so the
            // word comes back unchanged.
            if(nextNode == null)
                break;
            
            n = nextNode;
        } // for i
        // The whole word was consumed, so a rule ending exactly at the word applies; a word
        // shorter than every matching prefix stops at a node without a target and is kept.
        if(i == from.length())
        {
            if(n.to_ != null)
                return n.to_;
        }
        return from;
    }
    
    /**
     * @return String representation of static map and prefix tree.
    */
    public String toString()
    {
        // The element count covers only the static map; the Hashtable's own text form is followed
        // by an indented dump of the prefix tree.
        StringBuffer buf = new StringBuffer();
        buf.append("<WordMapFilter elemN=\"");
        buf.append(map_.size()); buf.append("\">\n");
        buf.append("<StaticWordMap>\n");
        buf.append(map_.toString());
        buf.append("\n</StaticWordMap>\n");
        buf.append("<PrefixTree>\n");
        prefixTreeToString(buf, prefixTree_, "");
        buf.append("</PrefixTree>\n");
        buf.append("</WordMapFilter>");
        return buf.toString();
    }
    
    /**
     * Prints each node's target after "->", each arc character on its own line one space deeper,
     * and "|" under a node with several arcs; a root with one arc 'a' to a node with target X
     * prints "->", " a" and "  -> X".
     */
    private void prefixTreeToString(StringBuffer buf, WordMapFilter.Node node, String prefix)
    {
        if(node.to_ != null)
            buf.append(prefix+"-> "+node.to_+"\n");
        else
            buf.append(prefix+"->\n");
        
        prefix = prefix + " ";
        String sp = null;
        if(node.arcs_.size() > 1)
            sp = new String(prefix+"|");
        else
            sp = new String(prefix+" ");
        for(int i=0; i<node.arcs_.size(); i++)
        {
            WordMapFilter.Arc a = node.arcs_.get(i);
            buf.append(prefix+a.ch_+"\n");
            prefixTreeToString(buf, a.node_, sp);
        }
    }
    
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor(String text, Attributes attr, com.jalmevan.xcalibur.xml.Node parent, Document doc)
        {
            super(text, attr, parent, doc);
        }
        public final Class getType()
        { return WordMapFilter.class; }
        /**
         * Reads only name and wordMapFile; without a map file the filter has no rules and returns
         * every word unchanged, and the reader is closed in finally even when loading throws.
         */
        public Object buildObject(boolean storeObject)
        throws Throwable
        {
            String name = getAttribute("name", false);
            WordMapFilter wcf = new WordMapFilter(name);
            String cdsMapFile = getAttribute("wordMapFile", false);
            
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
            
            if(storeObject)
                setObject(wcf);
            
            return wcf;
        }
    }
    /**
     * to_ stays null unless a prefix rule ends here; addPrefix adds an arc only after finding none
     * for its character, so each character labels at most one arc of a node.
     */
    class Node
    {
        public String to_;                   // representing of map 
        public LinkedList<Arc> arcs_;        // arcs: chars and pointers to nodes
        public Node()
        {
            arcs_ = new LinkedList<Arc> ();
        }
    }

    class Arc
    {
        public char ch_;                      // path character
        public Node node_;                   // path node
        public Arc(char ch, Node node)
        {
            ch_ = ch;
            node_ = node;
        }
    }    
}
