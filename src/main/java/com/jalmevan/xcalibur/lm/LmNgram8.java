/*
 * Wraps a native n-gram language model in Java: each public constructor calls a private native
 * factory and hands the returned handle to LanguageModel. A model can be converted from an
 * LmNgram16 or LmNgram32, rebuilt from an existing LmNgram8 with a vocabulary, read from a reader,
 * or read from an object stream. The nested Descriptor builds instances from XML attributes. It
 * either loads the file named by href or converts a model it is given, applies a nonzero
 * unkClassProb through setUnkProb, optionally stores the result, and then builds its child nodes
 * with it.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.word.VocabBase;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * class LmNgram8 : public LanguageModel .
 *
 */
public class LmNgram8 extends LanguageModel {

// ******** Native wrappers ********


    /**
     * Construct LmNgram8 from LmNgram16
     */
    private native static long LmNgram8_(LmNgram16 lm);
    /**
     * The compiler picks the native factory overload from the static argument type, here the
     * LmNgram16 converter.
     */
    public LmNgram8(LmNgram16 lm)
    {
        super(LmNgram8_(lm));
    }


    /**
     * Construct LmNgram8 from LmNgram32
     */
    private native static long LmNgram8_(LmNgram32 lm);
    public LmNgram8(LmNgram32 lm)
    {
        super(LmNgram8_(lm));
    }


    /**
     * LmNgram8 constructor from existing model and given vocabulary
     */
    private native static long LmNgram8_(LmNgram8 lm, Vocab vocab);
    /**
     * Passes both the source model and the vocabulary to the native factory; how words are matched
     * to the vocabulary is decided there.
     */
    public LmNgram8(LmNgram8 lm, Vocab vocab) {
        super(LmNgram8_(lm, vocab));
    }


    /**
     * LmNgram8 constructor that reads the model from reader <code>buf</code>
     */
    private native static long LmNgram8_(IReader buf);
    public LmNgram8(IReader buf)
    {
        super(LmNgram8_(buf));
    }


    /**
     * LmNgram8 constructor that extracts a return object from object file stream <code>f</code>
     */
    private native static long LmNgram8_(ObjectInputStream f, Vocab vocab, LanguageModel[] components);
    /**
     * With no vocabulary from the caller, the stream is read with a fresh VocabBase(true) and an
     * empty component array.
     */
    public LmNgram8(ObjectInputStream f)
    {
        super(LmNgram8_(f,new VocabBase(true),new LanguageModel[0]));
    }
    /**
     * Same stream read, but the model uses the caller's vocabulary inVoc instead of a new one.
     */
    public LmNgram8(ObjectInputStream f, Vocab inVoc)
    {
        super(LmNgram8_(f, inVoc, new LanguageModel[0]));
    }


// ******** Static native wrappers ********


    /**
     * get fixed OOV zeroton probability from model
     */
    public native static float   getZeroLprob();


    /**
     * get N (= size of N-grams) from model
     */
    public native int            getN();


    /**
     * get number of N-grams for given N-gram order
     */
    public native int            getNgramN(int level);


    /**
     * set prob that is substituted for unknown words during disambiguation
     */
    public native void setUnkProb(float prob);


// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmNgram8 (long cPointer)
    {
        // Wraps a handle that native code already owns, without creating a new model.
        super(cPointer);
    }


    /**
     * write this in text form
     */
    @Override
    public native void save (IWriter buf);


// ******** Descriptor builder ********

    public static class Descriptor extends LanguageModel.Descriptor
    {
        public Descriptor (String qName, Attributes attrs, Node parent, Document doc)
        {
            super(qName, attrs, parent, doc);
        }

        public final Class getType()    {   return LmNgram8.class;   }

        public Object buildObject (boolean store) throws Throwable
        {
            LmNgram8 lm = null;

            String href = getAttribute("href" , true);
            // Zero is the default and means the unknown-word probability is left as the model has
            // it.
            float unkClassProb = getFloatAttribute("unkClassProb", 0.0F);

            if (href != null)
            {
                Log.getInfo().write("<LmNgram8 href=\"" + href + "\"/>\n");
                // href2fileName turns the href attribute into a file path; the model is read from
                // it with the default vocabulary.
                lm = new LmNgram8(new ObjectInputStream(new FileInputStream(href2fileName(href))));
            }

            // This is an exact comparison, so any nonzero value, negative ones included, is passed
            // to setUnkProb.
            if (unkClassProb != 0.0F)
            {
                lm.setUnkProb(unkClassProb);
                Log.getInfo().write("DEBUG: setting unkClassProb=" + unkClassProb + "\n");
            }

            // When store is true the model is recorded on the descriptor before the child nodes
            // are built.
            if (store)  setObject(lm);

            buildNodes(lm, store);
            return lm;
        }

        /**
         * Same steps as the store-only variant, except the stream is read with the given
         * vocabulary.
         */
        public Object buildObject (Vocab vocab, boolean store) throws Throwable
        {
            LmNgram8 lm = null;

            String href = getAttribute("href" , true);
            float unkClassProb = getFloatAttribute("unkClassProb", 0.0F);

            if (href != null)
            {
                Log.getInfo().write("<LmNgram8 href=\"" + href + "\"/>\n");
                lm = new LmNgram8(new ObjectInputStream(new FileInputStream(href2fileName(href))), vocab);
            }

            if (unkClassProb != 0.0F)
            {
                lm.setUnkProb(unkClassProb);
                Log.getInfo().write("DEBUG: setting unkClassProb=" + unkClassProb + "\n");
            }

            if (store)  setObject(lm);

            buildNodes(lm, store);
            return lm;
        }

        /**
         * Converts an LmNgram16 or LmNgram32 directly to LmNgram8
         */
        public Object buildObject (LanguageModel lm, boolean store) throws Throwable
        {
            float unkClassProb = getFloatAttribute("unkClassProb", 0.0F);

            LmNgram8 lm8 = null;

            // The converter is chosen by runtime type, with LmNgram16 checked first. Any other
            // type falls through to the exception, and so does null, because null instanceof is
            // false.
            if (lm instanceof LmNgram16)
            {
                lm8 = new LmNgram8((LmNgram16) lm);
            }
            else if (lm instanceof LmNgram32)
            {
                lm8 = new LmNgram8((LmNgram32) lm);
            }
            else
            {
                throw new UnsupportedLanguageModelTypeException("Only support LmNgram16, LmNgram32");
            }

            if (unkClassProb != 0.0F)
            {
                lm8.setUnkProb(unkClassProb);
                Log.getInfo().write("DEBUG: setting unkClassProb=" + unkClassProb + "\n");
            }

            // The new LmNgram8 is what gets stored and passed to the child nodes, not the source
            // model.
            if (store)  setObject(lm8);

            buildNodes(lm8, store);
            return lm8;
        }
    }
}
