/*
 * Native index of nodes and word arcs that LinguisticSearch.search and match scan. It is built in
 * one of four ways: from a CnfNet, as an empty named index with a node count, from a Vocab alone,
 * or by reading a stream. Nodes and arcs are added with addNode and addArc. appendIndex adds
 * another index at an offset. The loadObject and saveObject pair moves an index to and from a
 * named file.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * Index of nodes and word arcs searched by the linguistic search.
 * It can be built from a confusion network or node by node, appended
 * to another index and saved to or loaded from binary streams.
 */
public class LinguisticIndex extends RefObject {
    public LinguisticIndex(CnfNet pCnf) {
        super(LinguisticIndex_(pCnf));
    }

    /**
     * This form takes a name and a node count along with the Vocab, unlike the single-argument
     * Vocab form.
     */
    public LinguisticIndex(String Name, Vocab pVocab, int NodeN) {
        super(LinguisticIndex_(Name, pVocab, NodeN));
    }

    public LinguisticIndex(Vocab pVocab) {
        super(LinguisticIndex_(pVocab));
    }

    public LinguisticIndex(ObjectInputStream stream, Vocab pVocab) {
        super(LinguisticIndex_(stream, pVocab));
    }

    protected LinguisticIndex(long ptr) {
        super(ptr);
    }

    private static native long LinguisticIndex_(CnfNet pCnf);

    private static native long LinguisticIndex_(String Name, Vocab pVocab, int NodeN);

    private static native long LinguisticIndex_(Vocab pVocab);

    private static native long LinguisticIndex_(ObjectInputStream stream, Vocab pVocab);

    public native int getNodeN();

    public native int addNode(int pos_x);

    /**
     * Each arc attaches a word string and a float weight to the node numbered node_i. Together
     * with addNode, this fills an index step by step.
     */
    public native void addArc(int node_i, String word, float phonem_likely);

    /**
     * offset_x shifts the appended index's positions into this index.
     */
    public native void appendIndex(LinguisticIndex pAppend, int offset_x);

    public native Vocab getVocab();

    /**
     * obj is assigned only inside try. If the native read throws, the stream is still closed and
     * the exception propagates before the return is reached.
     */
    public static LinguisticIndex loadObject(String fileName, Vocab pVocab) {
        ObjectInputStream stream = new ObjectInputStream(
                new FileInputStream(fileName));
        LinguisticIndex obj;
        try {
            obj = new LinguisticIndex(stream, pVocab);
        } finally {
            stream.close();
        }
        return obj;
    }

    public void saveObject(String fileName) {
        // The stream is closed in finally, so a failed native write does not leave the file open.
        ObjectOutputStream stream = new ObjectOutputStream(
                new FileOutputStream(fileName));
        try {
            saveObject(stream);
        } finally {
            stream.close();
        }
    }

    public native void saveObject(ObjectOutputStream file);
}
