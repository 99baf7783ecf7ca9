/*
 * Wraps a native grammar-based recognizer context, created through a static native factory whose
 * handle goes to the superclass. Native accessors cover results, hypotheses, labels, configuration
 * and the revival frame count. The Descriptor offers two builders from XML: one sets only the
 * confidence graph generator, the other also installs a grammar set. Both then merge caller
 * properties into the object's descriptor, optionally store the object and build child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizerContextGrammar;

public class RecognizerContextGrammar extends IRecognizerContextGrammar
{
    /**
     * Creates the native object from the constructor arguments and returns its handle for super.
     */
    private static native long RecognizerContextGrammar_
        (java.lang.String name, Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync);
    public RecognizerContextGrammar (java.lang.String name, Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync) {
        super(RecognizerContextGrammar_ (name, dictionary, filter, rejectionModel, config, sync));
    }

    /**
     * Wraps an existing native handle without creating a new native object.
     */
    protected RecognizerContextGrammar (long handle) {
        super(handle);
    }

    public native EngineResultContainer getEngineResultContainer ();
    public native Hypo getHypo ();
    public native LabelIterator getLabel ();
    public native void setConfidenceGraphGenerator (IConfidenceGraphGenerator generator);
    public native RecognizerContextConfig getConfig ();
    /**
     * The revival frame count is read and written through native code only; neither builder in
     * this class sets it.
     */
    public native int getRevivalFrameN ();
    public native void setRevivalFrameN (int frameN);

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor (java.lang.String name, Attributes attributes, Node node, Document document) {
            super(name, attributes, node, document);
        }

        public final Class getType () {
            return RecognizerContextGrammar.class;
        }

        /**
         * Builds a context with no grammar set attached. Apart from setGrammarSet, its steps match
         * the other overload.
         */
        public Object buildObject (Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, RecognizerSync sync, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            getIntAttribute("lmOrder", 3);
            Object lObject = new RecognizerContextGrammar (lName, dictionary, filter, rejectionModel, config, sync);
            ((RecognizerContextGrammar)lObject).setConfidenceGraphGenerator(generator);
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextGrammar)lObject).getObjectDescriptor()).merge(properties);
            // The object is stored only on request, but child nodes are built in either case.
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }

        /**
         * Passes grammarSet to setGrammarSet as given, with no null check, after the confidence
         * graph generator is set.
         */
        public Object buildObject (Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, IGrammarSet grammarSet, RecognizerSync sync, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            getIntAttribute("lmOrder", 3);
            Object lObject = new RecognizerContextGrammar (lName, dictionary, filter, rejectionModel, config, sync);
            ((RecognizerContextGrammar)lObject).setConfidenceGraphGenerator(generator);
            ((RecognizerContextGrammar)lObject).setGrammarSet(grammarSet);
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextGrammar)lObject).getObjectDescriptor()).merge(properties);
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }
    }
}
