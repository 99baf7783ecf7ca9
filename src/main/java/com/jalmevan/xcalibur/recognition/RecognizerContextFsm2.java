/*
 * Wraps a native FSM recognizer context that takes a DictionaryBase and an HmmMap at creation and
 * carries its network as a language model FSM. The Descriptor builds it from XML in order: it
 * reads the private heap size, constructs the context and sets the confidence graph generator. It
 * then installs the language model from a Graph or an Fsm, applies the heap size if one is given,
 * merges properties, optionally stores the object and builds child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizerContextFsm2;

public class RecognizerContextFsm2 extends IRecognizerContextFsm2
{
    /**
     * Creates the native object, with the HMM map given at creation, and returns the handle the
     * public constructor passes to super.
     */
    private static native long RecognizerContextFsm2_
        (java.lang.String name, DictionaryBase dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync, HmmMap hmmMap);
    public RecognizerContextFsm2 (java.lang.String name, DictionaryBase dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync, HmmMap hmmMap) {
        super(RecognizerContextFsm2_ (name, dictionary, filter, rejectionModel, config, sync, hmmMap));
    }

    protected RecognizerContextFsm2 (long handle) {
        super(handle);
    }

    public native void setPrivateHeapSize (int size);
    public native void setConfidenceGraphGenerator (IConfidenceGraphGenerator generator);
    public native RecognizerContextConfig getConfig ();
    public native void setLanguageModel (Fsm languageModel);
    public native Fsm getLanguageModel ();

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor (java.lang.String name, Attributes attributes, Node node, Document document) {
            super(name, attributes, node, document);
        }

        public final Class getType () {
            return RecognizerContextFsm2.class;
        }

        public Object buildObject (DictionaryBase dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, Graph graph, Fsm fsm, RecognizerSync sync, HmmMap hmmMap, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            // privateHeapSize defaults to 0, which acts as not set: for an absent attribute or a
            // value of 0, setPrivateHeapSize is not called.
            int lPrivateHeapSize = getIntAttribute("privateHeapSize", 0);
            Object lObject = new RecognizerContextFsm2 (lName, dictionary, filter, rejectionModel, config, sync, hmmMap);
            ((RecognizerContextFsm2)lObject).setConfidenceGraphGenerator(generator);
            // Graph and Fsm are mutually exclusive, and both go to setLanguageModel, a Graph as
            // its FSM. If neither is given, no language model is set.
            if (graph != null && fsm != null)
                throw new Exception("you can't specify both a Graph and a Fsm");
            if (graph != null)
                ((RecognizerContextFsm2)lObject).setLanguageModel(graph.getFsm());
            else if (fsm != null)
                ((RecognizerContextFsm2)lObject).setLanguageModel(fsm);
            // Runs after the language model is installed; only zero is filtered out, so any other
            // value, negative included, is passed on unchanged.
            if (lPrivateHeapSize != 0)
                ((RecognizerContextFsm2)lObject).setPrivateHeapSize(lPrivateHeapSize);
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextFsm2)lObject).getObjectDescriptor()).merge(properties);
            // buildNodes runs whether or not the object is stored in this descriptor.
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }
    }
}
