/*
 * Builds an LmNgram16 from XML by interpolating two given LmNgram16 models; the outer class only
 * holds the nested Descriptor. lm2 is first rebuilt over lm1's vocabulary while that vocabulary's
 * auto-add flag is off. The two models are then combined by LmNgram16Builder with the lambda
 * attribute.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Static interpolation of two LMs
 *
 * Build object by interpolating two other LMs.
 */
public class LmStaticInterpol
{
    public static class Descriptor extends LanguageModel.Descriptor
    {
        public Descriptor (String qName, Attributes attrs, Node parent, Document doc)
        {
            super(qName, attrs, parent, doc);
        }

        /**
         * The interpolated result is an LmNgram16, so that is the type this descriptor reports.
         */
        public final Class getType()    {   return LmNgram16.class;   }

        public Object buildObject (LmNgram16 lm1, LmNgram16 lm2, boolean store)
            throws Throwable
        {
            LmNgram16 lm = null;

            // When the attribute is absent, lambda is 0.5; how it weights lm1 against lm2 is
            // decided by interpolateLms.
            float lambda = getFloatAttribute("lambda", 0.5F);

            // Both models are required; if either is null, an IllegalArgumentException is thrown
            // and nothing is stored.
            if ( (lm2 != null) && (lm1 != null) )
            {
                Vocab vocab = lm1.getVocab();
                boolean autoAdd = vocab.isAutoAdd();

                // disable autoadd while mapping lm2 onto the vocabulary of lm1
                vocab.setAutoAdd(false);
                // The finally block puts the earlier auto-add setting back, even when resizing or
                // interpolation throws.
                try
                {
                    // Rebuilding lm2 over lm1's vocabulary gives interpolateLms two models on the
                    // same vocabulary.
                    LmNgram16 lm2_resized = new LmNgram16(lm2, vocab);
                    lm = LmNgram16Builder.interpolateLms(lm1, lm2_resized, lambda);
                }
                finally
                {
                    // restore autoadd
                    vocab.setAutoAdd(autoAdd);
                }

                if (store)  setObject(lm);
                buildNodes(lm, store);
            }
            else
            {
                throw new IllegalArgumentException("LmStaticInterpol: need two LM specified!");
            }

            return lm;
        }

    }

}
