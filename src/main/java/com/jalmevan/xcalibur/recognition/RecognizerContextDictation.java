/*
 * Wraps a native dictation recognizer context, created by a static native factory whose returned
 * handle goes to the superclass, and exposes its settings through native accessors. The nested
 * Descriptor builds contexts from XML attributes: one overload turns language models into FSMs of
 * the configured order, and the other takes FSMs already built. Both overloads construct the
 * context first, then apply lookahead weight, interpolation adaptation, confidence graph
 * generator, synonym sets and the textual context flag, then merge properties, optionally store
 * the object and build child nodes. Embedded grammar support depends on the FSM class, which the
 * language model overload picks from lmOrder.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.lattice.TokenMapper;
import com.jalmevan.xcalibur.lm.Fsm4gram;
import com.jalmevan.xcalibur.lm.Fsm5gram;
import com.jalmevan.xcalibur.lm.FsmBigram;
import com.jalmevan.xcalibur.lm.FsmHybrid;
import com.jalmevan.xcalibur.lm.FsmNgram;
import com.jalmevan.xcalibur.lm.FsmTrigram;
import com.jalmevan.xcalibur.lm.LanguageModel;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizerContextDictation;

public class RecognizerContextDictation extends IRecognizerContextDictation
{
    /**
     * Creates the native object from all constructor arguments and returns its handle, which the
     * public constructor passes straight to the superclass.
     */
    private static native long RecognizerContextDictation_
        (java.lang.String name, Dictionary dictionary, ResultFilter filter, FsmNgram fsm, FsmNgram secondaryFsm, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync);
    public RecognizerContextDictation (java.lang.String name, Dictionary dictionary, ResultFilter filter, FsmNgram fsm, FsmNgram secondaryFsm, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync) {
        super(RecognizerContextDictation_ (name, dictionary, filter, fsm, secondaryFsm, rejectionModel, config, sync));
    }

    /**
     * Wraps an existing native handle without creating a new native object.
     */
    protected RecognizerContextDictation (long handle) {
        super(handle);
    }

    public native FsmNgram getFsm ();
    public native void setFsm (FsmNgram fsm);
    /**
     * Embedded grammars need a hybrid FSM, so the answer follows the FSM currently set. With the
     * language model builder, only lmOrder 3 yields an FsmHybrid, and orders 2, 4 and 5 give
     * false.
     */
    public boolean isEmbeddedGrammarCapable () {
        boolean embeddedGrammarCapable = false;
        FsmNgram fsm = getFsm();
        if (fsm instanceof FsmHybrid)
            embeddedGrammarCapable = true;
        return embeddedGrammarCapable;
    }

    /**
     * True when the config lists at least one auto-punctuation token; an empty token array gives
     * false.
     */
    public boolean isAutopunctCapable () {
        boolean autopunctCapable = false;
        if (getConfig().getAutoPunctTokens().length > 0)
            autopunctCapable = true;
        return autopunctCapable;
    }

    public native EngineResultContainer getEngineResultContainer ();
    public native Hypo getHypo ();
    public native LabelIterator getLabel ();
    public native void setLookaheadLmWeight (float weight);
    public native void alwaysUseInitialStateWithTextualContext (boolean enabled);
    public native void setLmInterpolAdaptN (int adaptN);
    public native void setConfidenceGraphGenerator (IConfidenceGraphGenerator generator);
    public native RecognizerContextConfig getConfig ();
    public native void setSynonymSets (TokenMapper synonymSets);
    public native void setInsertAutoPunctTokens (boolean insert);
    public native boolean getInsertAutoPunctTokens ();
    public native boolean isAutoPunctuating ();

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor (java.lang.String name, Attributes attributes, Node node, Document document) {
            super(name, attributes, node, document);
        }

        public final Class getType () {
            return RecognizerContextDictation.class;
        }

        /**
         * Builds the context from plain language models, wrapping them in FSMs
         * of the order given by the lmOrder attribute.
         */
        public Object buildObject (Dictionary dictionary, ResultFilter filter, LanguageModel languageModel, LanguageModel secondaryLanguageModel, GrammarSet grammarSet, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, TokenMapper synonymSets, RecognizerSync sync, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            // lmOrder defaults to 3, the only order that builds a hybrid FSM and so the only one
            // that can take the grammar set.
            int lLmOrder = getIntAttribute("lmOrder", 3);
            FsmNgram lFsm = null;
            // Orders are checked from 5 down. Any value outside 2 to 5, such as 6 or 1, reaches
            // the final else and throws before the native context is created.
            if (lLmOrder == 5)
                lFsm = new Fsm5gram(languageModel);
            else if (lLmOrder == 4)
                lFsm = new Fsm4gram(languageModel);
            else if (lLmOrder == 3) {
                FsmHybrid lHybridFsm = new FsmHybrid(languageModel);
                // The grammar set reaches the hybrid FSM here and, further down, the context
                // through setEmbeddedGrammars.
                if (grammarSet != null)
                    lHybridFsm.setGrammarSet(grammarSet);
                lFsm = lHybridFsm;
            } else if (lLmOrder == 2)
                lFsm = new FsmBigram(languageModel);
            else
                throw new IllegalArgumentException("Only language models of order 2-5 are currently supported.");
            FsmNgram lSecondaryFsm = null;
            // The secondary FSM is built only for a non-null secondary model that is a different
            // object from the primary. The instances are compared by reference, so passing the
            // same instance twice leaves it null. For order 3 it is a plain FsmTrigram, not a
            // hybrid, so no grammar set is attached to it.
            if (secondaryLanguageModel != null && languageModel != secondaryLanguageModel) {
                if (lLmOrder == 5)
                    lSecondaryFsm = new Fsm5gram(secondaryLanguageModel);
                else if (lLmOrder == 4)
                    lSecondaryFsm = new Fsm4gram(secondaryLanguageModel);
                else if (lLmOrder == 3)
                    lSecondaryFsm = new FsmTrigram(secondaryLanguageModel);
                else if (lLmOrder == 2)
                    lSecondaryFsm = new FsmBigram(secondaryLanguageModel);
            }
            // Setters run only after construction because they act on the native object. The
            // lookahead LM weight defaults to config.getLmWeight(), so config must be non-null;
            // lmInterpolAdaptN defaults to 0 and the textual context flag to false.
            Object lObject = new RecognizerContextDictation (lName, dictionary, filter, lFsm, lSecondaryFsm, rejectionModel, config, sync);
            ((RecognizerContextDictation)lObject).setLookaheadLmWeight (getFloatAttribute("lookaheadLmWeight", config.getLmWeight()));
            ((RecognizerContextDictation)lObject).setLmInterpolAdaptN(getIntAttribute("lmInterpolAdaptN", 0));
            ((RecognizerContextDictation)lObject).setConfidenceGraphGenerator(generator);
            ((RecognizerContextDictation)lObject).setSynonymSets(synonymSets);
            ((RecognizerContextDictation)lObject).alwaysUseInitialStateWithTextualContext(getBooleanAttribute("alwaysUseInitialStateWithTextualContext", false));
            if (grammarSet != null)
                ((RecognizerContextDictation)lObject).setEmbeddedGrammars(grammarSet);
            // Caller properties are merged into the new object's own descriptor, not into this
            // Descriptor.
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextDictation)lObject).getObjectDescriptor()).merge(properties);
            // Storing is optional, but child nodes are built either way, with the same flag passed
            // on.
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }

        /**
         * Takes ready-made FSMs, so lmOrder is not read and no grammar set is attached. Otherwise
         * it applies the same attribute defaults and steps as the language model overload.
         */
        public Object buildObject (Dictionary dictionary, ResultFilter filter, FsmNgram fsm, FsmNgram secondaryFsm, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, TokenMapper synonymSets, RecognizerSync sync, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            RecognizerContextDictation lObject = new RecognizerContextDictation (lName, dictionary, filter, fsm, secondaryFsm, rejectionModel, config, sync);
            lObject.setLookaheadLmWeight (getFloatAttribute("lookaheadLmWeight", config.getLmWeight()));
            lObject.setLmInterpolAdaptN(getIntAttribute("lmInterpolAdaptN", 0));
            lObject.setConfidenceGraphGenerator(generator);
            lObject.setSynonymSets(synonymSets);
            lObject.alwaysUseInitialStateWithTextualContext(getBooleanAttribute("alwaysUseInitialStateWithTextualContext", false));
            if (properties != null)
                ((ObjectDescriptor)lObject.getObjectDescriptor()).merge(properties);
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }
    }
}
