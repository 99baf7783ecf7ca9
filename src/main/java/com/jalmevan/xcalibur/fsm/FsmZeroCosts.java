/*
 * Builds a new native Fsm from an existing one, and state2origState maps its states back to the
 * wrapped machine's states. The machine can be written to an object stream and read back with
 * input and output vocabularies. Its Descriptor builds one from the Fsm held by a recognition
 * Graph.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.recognition.Graph;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;

public class FsmZeroCosts extends com.jalmevan.xcalibur.fsm.Fsm
{
    private static native long FsmZeroCosts_(Fsm fsm);
    public FsmZeroCosts(Fsm fsm)
    {
        super(FsmZeroCosts_(fsm));
    }


    private static native long FsmZeroCosts_(ObjectInputStream strm, Vocab inputVocab, Vocab outputVocab);
    public FsmZeroCosts(ObjectInputStream strm, Vocab inputVocab, Vocab outputVocab)
    {
        super(FsmZeroCosts_(strm, inputVocab, outputVocab));
    }

    /**
     * Use this to translate states of this machine into state numbers of the wrapped Fsm.
     */
    public native long state2origState(long s);

    public native void saveObject(ObjectOutputStream strm);


 /** DOM-like (simple) descriptor */
 public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
 {
    /** Constructor */
    public Descriptor(String name, Attributes attributes,
                      com.jalmevan.xcalibur.xml.Node parent, Document doc)
    { super(name, attributes, parent, doc); }

    public final Class getType()
    { return FsmZeroCosts.class; }

    /**
     * Wraps P.getFsm(). When objectExport is set, the result goes to setObject before buildNodes
     * processes this descriptor's child nodes.
     */
    public Object buildObject(Graph P, boolean objectExport) throws Throwable
    {
        FsmZeroCosts x = new FsmZeroCosts(P.getFsm());
        if (objectExport) setObject(x);
        buildNodes(x, objectExport);
        return x;
    }
 }

}
