/*
 * Wraps a native language model that is either converted from an LmNgram16 or read from an object
 * stream, passing each native handle to LanguageModel. Its Descriptor reads the model from the
 * file named by the href attribute, with either the default vocabulary or a given one. It then
 * optionally stores the model and builds the child nodes with it; only the vocabulary variant
 * reads unkClassProb and applies it when nonzero.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.word.VocabBase;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * class LmNgram8Linear : public LanguageModel .
 */
public class LmNgram8Linear extends LanguageModel {

// ******** Native wrappers ********


    /**
     * Construct LmNgram8Linear from LmNgram16
     */
    private native static long LmNgram8Linear_(LmNgram16 lm);
    /**
     * LmNgram16 is the only model type this class converts from.
     */
    public LmNgram8Linear(LmNgram16 lm)
    {
        super(LmNgram8Linear_(lm));
    }


    /**
     * LmNgram8Linear constructor that extracts a return object from object file stream <code>f</code>
     */
    private native static long LmNgram8Linear_(ObjectInputStream f, Vocab vocab, LanguageModel[] components);
    public LmNgram8Linear(ObjectInputStream f)
    {
        // Without a caller vocabulary, the stream is read with a fresh VocabBase(true) and an
        // empty component array.
        super(LmNgram8Linear_(f,new VocabBase(true),new LanguageModel[0]));
    }
    public LmNgram8Linear(ObjectInputStream f, Vocab inVoc)
    {
        // Reads the same stream format but uses the caller's vocabulary.
        super(LmNgram8Linear_(f, inVoc, new LanguageModel[0]));
    }


    /**
     * get N (= size of N-grams) from model
     */
    public native int           getN ();

    /**
     * set prob that is substituted for unknown words during disambiguation
     */
    public native void          setUnkProb(float prob);


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgram8Linear (long cPointer)
    {
        // Wraps a handle that native code already holds.
        super(cPointer);
    }


// ******** Descriptor builder ********


    public static class Descriptor extends LanguageModel.Descriptor
    {
        public Descriptor (String qName, Attributes attrs, Node parent, Document doc)
        {
            super(qName, attrs, parent, doc);
        }

        public final Class getType() {   return LmNgram8Linear.class;   }

        /**
         * Loads with the default vocabulary and does not read the unkClassProb attribute.
         */
        public Object buildObject (boolean store) throws Throwable
        {
            LmNgram8Linear lm = null;

            String href = getAttribute("href" , true);

            if (href != null)
            {
                // writeln ends the log line itself, so the message carries no newline.
                Log.getInfo().writeln("<LmNgram8Linear href=\"" + href + "\"/>");
                lm = new LmNgram8Linear(new ObjectInputStream(new FileInputStream(href2fileName(href))));
            }

            if (store)  setObject(lm);

            buildNodes(lm, store);
            return lm;
        }

        public Object buildObject (Vocab vocab, boolean store) throws Throwable
        {
            LmNgram8Linear lm = null;
            String href = getAttribute("href" , true);
            // Defaults to 0.0F, which leaves the model's unknown-word probability untouched.
            float unkClassProb = getFloatAttribute("unkClassProb", 0.0F);

            if (href != null)
            {
                Log.getInfo().writeln("<LmNgram8Linear href=\"" + href + "\"/>");
                lm = new LmNgram8Linear(new ObjectInputStream(new FileInputStream(href2fileName(href))), vocab);
            }

            if (unkClassProb != 0.0F)
            {
                lm.setUnkProb(unkClassProb);
            }

            // Storing happens before the child nodes are built with the model.
            if (store)  setObject(lm);

            buildNodes(lm, store);
            return lm;
        }

    }

}
