/*
 * Wraps a native FSM-driven recognizer context, created through a static native factory whose
 * handle goes to the superclass. Its Descriptor builds the context from XML and attaches a
 * confidence graph generator. It then installs a decoding network from either a Graph or an Fsm,
 * merges properties, optionally stores the object and builds child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizerContextFsm;

public class RecognizerContextFsm extends IRecognizerContextFsm
{
    /**
     * Builds the native context and returns the handle the public constructor hands to super. No
     * network is supplied here; it is set afterwards.
     */
    private static native long RecognizerContextFsm_
        (java.lang.String name, Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync);
    public RecognizerContextFsm (java.lang.String name, Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, RecognizerSync sync) {
        super(RecognizerContextFsm_ (name, dictionary, filter, rejectionModel, config, sync));
    }

    protected RecognizerContextFsm (long handle) {
        super(handle);
    }

    public native void setConfidenceGraphGenerator (IConfidenceGraphGenerator generator);
    public native Hypo getHypo ();
    public native LabelIterator getLabel ();
    public native void setFsmInternal (Fsm fsm);

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor (java.lang.String name, Attributes attributes, Node node, Document document) {
            super(name, attributes, node, document);
        }

        public final Class getType () {
            return RecognizerContextFsm.class;
        }

        /**
         * A Graph and an Fsm cannot both be given. The check runs after the native context exists,
         * so the conflict throws before anything is stored or returned. A Graph goes through
         * setFsm and an Fsm through setFsmInternal; with neither, this method gives the context no
         * network.
         */
        public Object buildObject (Dictionary dictionary, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig config, IConfidenceGraphGenerator generator, Graph graph, Fsm fsm, RecognizerSync sync, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            Object lObject = new RecognizerContextFsm (lName, dictionary, filter, rejectionModel, config, sync);
            ((RecognizerContextFsm)lObject).setConfidenceGraphGenerator(generator);
            if (graph != null && fsm != null)
                throw new Exception("you can't specify both a Graph and a Fsm");
            if (graph != null)
                ((RecognizerContextFsm)lObject).setFsm(graph);
            if (fsm != null)
                ((RecognizerContextFsm)lObject).setFsmInternal(fsm);
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextFsm)lObject).getObjectDescriptor()).merge(properties);
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }
    }
}
