/*
 * Holds the cost tables for the linguistic search as a native object tied to a Vocab. Four default
 * costs apply generally: substitution, match, deletion and insertion. The define methods set
 * per-word values, or per word-pair values for substitution, and the matching getters read them.
 * Durations are defined per word with a cost and a confidence, then queried with a concrete
 * duration. The nested Descriptor builds an instance from an XML node, either loading it from a
 * file named by href or making it fresh. In both cases it finishes with buildNodes.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Costs used by the linguistic search: substitution, match, deletion,
 * insertion and unigram costs as well as duration costs per word.
 */
public class LinguisticSearchCosts extends RefObject {
    public LinguisticSearchCosts(Vocab pVocab) {
        super(LinguisticSearchCosts_(pVocab));
    }

    public LinguisticSearchCosts(ObjectInputStream stream, Vocab pVocab) {
        super(LinguisticSearchCosts_(stream, pVocab));
    }

    protected LinguisticSearchCosts(long ptr) {
        super(ptr);
    }

    private static native long LinguisticSearchCosts_(Vocab pVocab);

    private static native long LinguisticSearchCosts_(ObjectInputStream stream, Vocab pVocab);

    public native void setDefaultSubsCost(float cost);

    public native float getDefaultSubsCost();

    public native void setDefaultMatchCost(float cost);

    public native float getDefaultMatchCost();

    public native void setDefaultDelCost(float cost);

    public native float getDefaultDelCost();

    public native void setDefaultInsCost(float cost);

    public native float getDefaultInsCost();

    /**
     * Substitution cost is keyed by an ordered pair of reference word and test word, unlike the
     * single-word define methods below.
     */
    public native void defineSubsCost(String pRefWord, String pTestWord, float cost);

    public native float getSubsCost(String pRefWord, String pTestWord);

    public native void defineMatchCost(String pWord, float cost);

    public native float getMatchCost(String pWord);

    public native void defineDelCost(String pWord, float cost);

    public native float getDelCost(String pWord);

    public native void defineInsCost(String pWord, float cost);

    public native float getInsCost(String pWord);

    public native void defineUnigramCost(String pWord, float cost);

    public native float getUnigramCost(String pWord);

    /**
     * A duration entry stores a cost and a confidence for the word. getDurCost takes an actual
     * duration in frames and returns a float from that entry.
     */
    public native void defineDuration(String pWord, float cost, float conf);

    public native float getDurCost(String pWord, int duration);

    // ------------------------------------------------------------------------------------------------
    public static LinguisticSearchCosts loadObject(String fileName,
                                                   Vocab pVocab) {
        // The stream is closed in finally whether or not the native read succeeds. Any failure
        // still propagates to the caller.
        ObjectInputStream stream = new ObjectInputStream(
                new FileInputStream(fileName));
        try {
            LinguisticSearchCosts obj = new LinguisticSearchCosts(stream, pVocab);
            return obj;
        } finally {
            stream.close();
        }
    }

    public void saveObject(String fileName) {
        // The stream is closed even when the native write throws.
        ObjectOutputStream stream = new ObjectOutputStream(
                new FileOutputStream(fileName));
        try {
            saveObject(stream);
        } finally {
            stream.close();
        }
    }

    public native void saveObject(ObjectOutputStream file);

    /**
     * An XML descriptor that produces a LinguisticSearchCosts for a given Vocab.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        /*
           @param   tag   the tag name of the specification node for this descriptor
           @param   xml   the specification node for this descriptor or null
        */
        public Descriptor(String tag, Attributes attr, Node xml, Document doc) {
            super(tag, attr, xml, doc);
        }

        public java.lang.Class getType() {
            return com.jalmevan.xcalibur.lattice.LinguisticSearchCosts.class;
        }

        /**
         * pVocab is passed to both the loading path and the fresh constructor, so the result is
         * always bound to the caller's Vocab.
         */
        public Object buildObject(Vocab pVocab, boolean verbose)
                throws java.lang.Throwable {
            LinguisticSearchCosts pCosts = null;

            // A missing href attribute yields null here, which selects a fresh, empty cost set
            // instead of loading from a file.
            String href = getAttribute("href");
            if (href != null) {
                // Logs the href before loading, so the log names the source even if the load then
                // throws.
                Log.getInfo().writeln(
                        "<LinguisticSearchCosts href=\"" + href + "\"/>");
                pCosts = LinguisticSearchCosts.loadObject(href2fileName(href),
                        pVocab);
            } else
                pCosts = new LinguisticSearchCosts(pVocab);
            // setObject is called only in verbose mode and always before buildNodes runs.
            if (verbose)
                setObject(pCosts);
            // Runs in both branches, so a cost set loaded from a file is passed to buildNodes just
            // like a fresh one.
            buildNodes(pCosts, verbose);

            return pCosts;
        }
    }
}
