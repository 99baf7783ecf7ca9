/*
 * Wraps a native recognizer context whose search network is built from a language model and an HMM
 * map after creation. The Descriptor constructs the context, sets the confidence graph generator
 * and resolves the HMM map. It then reads beam width, top-N percent and determinization from
 * attributes and installs the language model, then the optional rescoring model and the top-N
 * percent. Last, it merges properties, optionally stores the object and builds child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.hmm.HmmSet;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.lm.LanguageModel;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizerContextSmallDictation;

public class RecognizerContextSmallDictation extends IRecognizerContextSmallDictation
{
    /**
     * Creates the native context without a language model and returns its handle for super; setLm
     * supplies the model afterwards.
     */
    private static native long RecognizerContextSmallDictation_
        (java.lang.String name, DictionaryBase dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync);
    public RecognizerContextSmallDictation (java.lang.String name, DictionaryBase dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync) {
        super(RecognizerContextSmallDictation_ (name, dictionary, filter, rejectionModel, config, sync));
    }

    protected RecognizerContextSmallDictation (long handle) {
        super(handle);
    }

    public native void setLm (LanguageModel languageModel, float networkArcBeamWidth, boolean reverseDeterminize, HmmMap hmmMap);
    public native void setGlobalTopNPercent (int percent);
    public native void setRescoreLm (LanguageModel languageModel);
    public native void setConfidenceGraphGenerator (IConfidenceGraphGenerator generator);
    public native Hypo getHypo ();
    public native LabelIterator getLabel ();

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor (java.lang.String name, Attributes attributes, Node node, Document document) {
            super(name, attributes, node, document);
        }

        public final Class getType () {
            return RecognizerContextSmallDictation.class;
        }

        public Object buildObject (DictionaryBase dictionary, ResultFilter filter, LanguageModel languageModel, LanguageModel rescoreLanguageModel, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, RecognizerSync sync, HmmMap hmmMap, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            Object lObject = new RecognizerContextSmallDictation (lName, dictionary, filter, rejectionModel, config, sync);
            ((RecognizerContextSmallDictation)lObject).setConfidenceGraphGenerator(generator);
            // An explicit hmmMap takes precedence. Otherwise the acoustic engine's HMM set is
            // used, but only if it is an HmmMap; a plain HmmSet throws after the native context
            // exists but before anything is stored. On this fallback path, sync must be non-null.
            HmmMap lHmmMap = hmmMap;
            if (lHmmMap == null) {
                HmmSet lHmmSet = sync.getEngineAcoustic().getHmmSet();
                if (lHmmSet instanceof HmmMap)
                    lHmmMap = (HmmMap) lHmmSet;
                else
                    throw new Exception("Recognizer is not configured to dynamically create HMMs (only has HmmSet instead of HmmMap)");
            }
            // Attributes are read only after the HMM map is resolved, so a missing HmmMap fails
            // before any of them is looked at.
            float lNetworkArcBeamWidth = getFloatAttribute("networkArcBeamWidth", 1E19F);
            int lGlobalTopNPercent = getIntAttribute("globalTopNPercent", 10);
            boolean lReverseDeterminize = getBooleanAttribute("reverseDeterminize", false);
            ((RecognizerContextSmallDictation)lObject).setLm(languageModel, lNetworkArcBeamWidth, lReverseDeterminize, lHmmMap);
            // setLm runs first with the resolved map. The rescoring model is optional and skipped
            // when null, while setGlobalTopNPercent is called every time, with 10 when the
            // attribute is absent.
            if (rescoreLanguageModel != null)
                ((RecognizerContextSmallDictation)lObject).setRescoreLm(rescoreLanguageModel);
            ((RecognizerContextSmallDictation)lObject).setGlobalTopNPercent(lGlobalTopNPercent);
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextSmallDictation)lObject).getObjectDescriptor()).merge(properties);
            // Storage is optional; child nodes are built in both cases.
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }
    }
}
