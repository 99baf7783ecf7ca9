/*
 * Spells a string as a phone sequence. Each letter or digit is looked up in a table of
 * space-separated phones, and the hits are joined with single spaces. With no delimiter the input
 * is split into single characters; with one it is split into tokens. Letter tags append the
 * spelled symbol to every phone, and word tags mark the first and last phone of the whole result.
 */
package com.jalmevan.xcalibur.word;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SpellerEN {

    /**
     * Maps an uppercase letter or a digit to its phones, for example "B" to "b iy"; addLetterTags
     * rewrites these values in place.
     */
    private Hashtable    pron_;
    private boolean      useWordTags_;
    /**
     * An empty delimiter means split per character. getPron tests it with ==, which works because
     * the default is a literal and setDelimiter interns what it stores.
     */
    private String       delimiter_;

    public SpellerEN(boolean letterTags, boolean wordTags) {
        pron_        = new Hashtable();
        useWordTags_ = false;
        delimiter_   = "";

        useWordTags_ = wordTags;
        // Tags are added only after both tables are filled, so digits are tagged too; for example
        // "1" becomes "w:l1 ah:l1 n:l1".
        setDefaultLetterPron();
        setDefaultDigitPron();
        if (letterTags) {
            addLetterTags();
        }
    }

    public SpellerEN() {
        pron_         = new Hashtable();
        useWordTags_  = false;
        delimiter_    = "";
        setDefaultLetterPron();
        setDefaultDigitPron();
    }

    private void setDefaultLetterPron() {
        pron_.put("A", "ey");
        pron_.put("B", "b iy");
        pron_.put("C", "s iy");
        pron_.put("D", "d iy");
        pron_.put("E", "iy");
        pron_.put("F", "eh f");
        pron_.put("G", "jh iy");
        pron_.put("H", "ey ch");
        pron_.put("I", "ay");
        pron_.put("J", "jh ey");
        pron_.put("K", "k ey");
        pron_.put("L", "eh l");
        pron_.put("M", "eh m");
        pron_.put("N", "eh n");
        pron_.put("O", "ow");
        pron_.put("P", "p iy");
        pron_.put("Q", "k y uw");
        pron_.put("R", "aa r");
        pron_.put("S", "eh s");
        pron_.put("T", "t iy");
        pron_.put("U", "y uw");
        pron_.put("V", "v iy");
        pron_.put("W", "d ah b ax l y uw");
        pron_.put("X", "eh k s");
        pron_.put("Y", "w ay");
        pron_.put("Z", "z iy");
    }

    private void setDefaultDigitPron() {
        pron_.put("0","ow");
        pron_.put("1","w ah n");
        pron_.put("2","t uw");
        pron_.put("3","th r iy");
        pron_.put("4","f ow r");
        pron_.put("5","f ay v");
        pron_.put("6","s ih k s");
        pron_.put("7","s eh v ih n");
        pron_.put("8","ey t");
        pron_.put("9","n ay n");
    }

    private void setDefaultNumberPron() {
        pron_.put("10","t eh n");
        pron_.put("11","ih l eh v ih n");
        pron_.put("12","t w eh l v");
        pron_.put("13","th er t iy n");
        pron_.put("14","f ow r t iy n");
        pron_.put("15","f ih f t iy n");
        pron_.put("16","s ih k s t iy n");
        pron_.put("17","s eh v ih n t iy n");
        pron_.put("18","ey t iy n");
        pron_.put("19","n ay n t iy n");
        pron_.put("20","t w eh n t iy");
        pron_.put("30","th er t iy");
        pron_.put("40","f ow r t iy");
        pron_.put("50","f ih f t iy");
        pron_.put("60","s ih k s t iy");
        pron_.put("70","s eh v ih n t iy");
        pron_.put("80","ey t iy");
        pron_.put("90","n ay n t iy");
        pron_.put("100","hh ah n d r ih d");
        pron_.put("1000","th aw z ih n d");
    }

    /**
     * Rewrites each entry's phones as phone:l plus the lowercased key, so "C" = "s iy" becomes
     * "s:lc iy:lc". put only replaces the values of keys that already exist, so the key set being
     * enumerated stays the same.
     */
    private void addLetterTags() {
        Enumeration e = pron_.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String lpron = "l" + key.toLowerCase();
            StringBuffer buf=new StringBuffer();
            // Despite its name, first is false only before the first token, so the result gets no
            // leading space.
            boolean first = false;
            StringTokenizer st=new StringTokenizer((String)pron_.get(key));
            while (st.hasMoreTokens()) {
               if (first) buf.append(" ");
               first = true;
               buf.append(st.nextToken()+":"+lpron);
            }
            pron_.put(key,buf.toString());
        }
    }

    /**
     * Marks word boundaries on a phone string. A single phone gets :ws; otherwise the first phone
     * gets :wi and the last gets :wf, so "b iy" becomes "b:wi iy:wf". A string with no tokens is
     * returned unchanged.
     */
    private String addWordTags(String str) {
        StringTokenizer st=new StringTokenizer(str);
        StringBuffer buf=new StringBuffer();
        int ntok = st.countTokens();
        if (ntok == 0) return(str);
        if (ntok == 1) {
            buf.append(str+":ws");
        } else {
            buf.append(st.nextToken()+":wi");
            while (st.hasMoreElements())
                buf.append(" "+st.nextToken());
            buf.append(":wf");
        }
        return(buf.toString());

    }

    public void setDelimiter(String v) {
        delimiter_ = v.intern();
    }

    /**
     * Returns a one-element array and silently skips symbols that have no entry. For example,
     * "a-1" with no delimiter gives "ey w ah n".
     */
    public String[] getPron(String str) {
        String[] spr = new String[1];
        spr[0] = "";
        StringBuilder sb = new StringBuilder();
        if (delimiter_ == "") {
            String upper = str.toUpperCase();
            int len = str.length();
            for (int i=0; i<len; i++) {
                String l = upper.substring(i,i+1);
                String pron = (String)pron_.get(l);
                if (pron != null) {
                    if (sb.length() > 0)
                        sb.append(" ");
                    sb.append(pron);
                }
            }
        } else {
            // StringTokenizer treats the delimiter as a set of separator characters, not as a
            // literal string, and it yields no empty tokens.
            StringTokenizer st=new StringTokenizer(str,delimiter_);
            while (st.hasMoreElements()) {
                String l = st.nextToken();
                String pron = (String)pron_.get(l.toUpperCase());
                if (pron != null) {
                    if (sb.length() > 0)
                        sb.append(" ");
                    sb.append(pron);
                }
            }
        }
        // Word tags wrap the whole joined string. With letter tags also on, "ab" gives "ey:la:wi
        // b:lb iy:lb:wf".
        if (useWordTags_)
            spr[0] = addWordTags(sb.toString());
        else
            spr[0] = sb.toString();
        return(spr);
    }

}
