/*
 * Wraps a natively held tree-structured finite-state machine whose nodes (FsmTreeNode) are added
 * with put and whose root is chosen by tag or id. Like other Fsm subclasses, it hands its native
 * handle to the Fsm superclass, and the state, arc and cost queries all run natively.
 * parseTree(String) is the text entry point. It maps input words onto the input vocabulary, runs a
 * RobustFsmParser over this machine, builds the instance tree natively from the first path found,
 * and puts the original out-of-vocabulary words back into the printed tree. Trees can be saved to
 * an object stream and reloaded with the same vocabularies through loadObject.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.parser.RobustFsmParser;
import com.jalmevan.xcalibur.word.Vocab;

import java.util.StringTokenizer;
import java.util.Vector;

public class FsmTree extends com.jalmevan.xcalibur.fsm.Fsm
{
    private static native long FsmTree_(Vocab inputVocab, Vocab outputVocab);
    public FsmTree(Vocab inputVocab, Vocab outputVocab)
    {
        super(FsmTree_(inputVocab, outputVocab));
    }


    private static native long FsmTree_(ObjectInputStream strm, Vocab inputVocab, Vocab outputVocab);
    public FsmTree(ObjectInputStream strm, Vocab inputVocab, Vocab outputVocab)
    {
        super(FsmTree_(strm, inputVocab, outputVocab));
    }

    protected FsmTree(long h)
    { super(h); }

    public native String toString();

    public native int put(FsmTreeNode n);
    public native int put(FsmTreeNode n, String[] tags);

    public native void setRoot(String tag);
    public native void setRoot(int id);
    public native String getRoot();

    public native void reset();

    public native long initial();

    public native FsmArcIterator arcs(int state);

    public native float cost(int state);

    public native boolean hasInput();
    public native Vocab getInputVocab();
    public native boolean hasOutput();
    public native Vocab getOutputVocab();

    /**
     * Parses whitespace-separated words and returns the parse tree as text, with tokens joined by
     * single spaces and a trailing space. Every input word that the input vocabulary does not hold
     * becomes "<UNK>" for the parser, and its original form is queued in unks. Example: with
     * "zorblat" unknown, "play zorblat now" is parsed as "play <UNK> now ", and the first "<UNK>"
     * in the tree text is printed as "zorblat".
     */
    public String parseTree(String st)
    {
        StringTokenizer S = new StringTokenizer(st);
        Vector<String> unks = new Vector<String>();
        Vocab iv = getInputVocab();
        int isize = iv.getSize();
        StringBuffer wordBuffer = new StringBuffer();

        while ( S.hasMoreTokens() )
        {
            String s = S.nextToken();
            int i = iv.getIndex(s);

            // Any word whose index is outside 0..size-1 counts as unknown.
            if ( i >= 0 && i < isize )
            {
                // A literal "<UNK>" in the input is queued as well. This keeps unks aligned with
                // the order of "<UNK>" tokens the parser will see.
                if ( s.equals("<UNK>") )
                    unks.add(s);

                wordBuffer.append(s + " ");
            }
            else
            {
                unks.add(s);
                wordBuffer.append("<UNK> ");
            }
        }

        String tok = wordBuffer.toString();

        RobustFsmParser p = new RobustFsmParser(this);

        // Only the first path the parser returns is used.
        FsmPath path = p.fsmParse(tok)[0];

        String temp = parseTree(path).toString();
        StringTokenizer toks = new StringTokenizer(temp);
        StringBuffer outbuf = new StringBuffer();

        int j = 0;
        int uS = unks.size();

        while ( toks.hasMoreTokens() )
        {
            String stemp = toks.nextToken();

            // Queued words replace "<UNK>" tokens strictly in order. Once the queue is empty, any
            // further "<UNK>" tokens are printed unchanged.
            if (stemp.equals("<UNK>") && j < uS)
            {
                stemp = unks.elementAt(j);

                // A queued literal "<UNK>" is printed as "<UNK/>". This keeps it apart from a
                // placeholder.
                if (stemp.equals("<UNK>"))
                    stemp = "<UNK/>";

                j++;
                outbuf.append(stemp + " ");
            }
            else
                outbuf.append(stemp + " ");
        }

        return outbuf.toString();
    }

    public native FsmTreeInstNode parseTree(FsmPath path);

    /**
     * Reads one FsmTree from the named file, using the given input and output vocabularies.
     */
    public static Fsm loadObject(String filename, Vocab inv, Vocab outv)
    {
        ObjectInputStream is = new ObjectInputStream(new FileInputStream(filename));
        // The stream is closed once reading ends, whether or not the tree was read.
        FsmTree obj;
        try
        {
            obj = new FsmTree(is, inv, outv);
        }
        finally
        {
            is.close();
        }
        return obj;
    }

    public native void saveObject(ObjectOutputStream strm);

}
