/*
 * Wraps a lattice held in native code: each public constructor calls a private static native
 * factory that returns a long handle, which is passed to the RefObject constructor, and every
 * other method is a native call on that handle. A lattice can be built from a Lattice searched
 * with an Fsm from a chosen state, from a Lattice alone, or from a Hypo and a Dict. It can also be
 * read from an ObjectInputStream, and saveObject writes it out. Node iterators from
 * getNodeIterator give access to the graph, and the remaining methods prune, score, merge, search
 * and export it.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;

public class XLattice extends RefObject {

    /**
     * Creates a new lattice from an existing lattice.
     *
     * @param lattice       the lattice from which to build this xlattice
     * @param fsm           the FSM that was used to generate <code>lattice</code>
     * @param initialState  the FSM state to start from
     */
    public XLattice(Lattice lattice, Fsm fsm, double beam, double wordBeam, double endBeam, double lmWeight,
                    double insertionPen, double priorWeight, int sourceId, boolean htkFormat, long initialState) {

        // The factory is static so it can run inside the super call, which must come first; the
        // handle it returns is the only state this class hands to RefObject, since the class
        // declares no fields.
        super(XLattice_(lattice, fsm, beam, wordBeam, endBeam, lmWeight, insertionPen, priorWeight, sourceId, htkFormat, initialState));
    }

    // starts from the FSM's initial state
    public XLattice(Lattice lattice, Fsm fsm, double beam, double wordBeam, double endBeam, double lmWeight,
                    double insertionPen, double priorWeight, int sourceId) {
        // Defaults htkFormat to true and starts at fsm.initial(); because initial() is called on
        // fsm before delegation, a null fsm throws a NullPointerException here.
        this(lattice, fsm, beam, wordBeam, endBeam, lmWeight, insertionPen, priorWeight, sourceId, true, fsm.initial());
    }

    private static native long XLattice_(Lattice lattice, Fsm fsm, double beam, double wordBeam, double endBeam,
                                         double lmWeight, double insertionPenalty, double priorWeight, int sourceId,
                                         boolean htkFormat, long initialState);

    public XLattice(Lattice lattice, double beam, double wordBeam, double endBeam, double lmWeight,
                    double insertionPen, boolean htkFormat) {
        super(XLattice_(lattice, beam, wordBeam, endBeam, lmWeight, insertionPen, htkFormat));
    }

    public XLattice(Lattice lattice, double beam, double wordBeam, double endBeam, double lmWeight,
                    double insertionPen) {
        // Defaults htkFormat to true, the same default the Fsm-based shorthand constructor uses.
        this(lattice, beam, wordBeam, endBeam, lmWeight, insertionPen, true);
    }

    private static native long XLattice_(Lattice lattice, double beam, double wordBeam, double endBeam,
                                         double lmWeight, double insertionPenalty, boolean htkFormat);

    public XLattice(Hypo hypo, Dict dict, double lmWeight,
                    double posteriorWeight, double likelihoodWeight, double insertionPen, double priorWeight) {
        super(XLattice_(hypo, dict, lmWeight, posteriorWeight, likelihoodWeight, insertionPen, priorWeight));
    }

    private static native long XLattice_(Hypo hypo, Dict dict, double lmWeight,
            double posteriorWeight, double likelihoodWeight, double insertionPen, double priorWeight);

    public XLattice(ObjectInputStream in, Dict dict) {
        super(XLattice_(in, dict));
    }

    private static native long XLattice_(ObjectInputStream in, Dict dict);

    public native void saveObject(ObjectOutputStream out);

    /**
     * Wraps a handle that already exists instead of building a new lattice; only subclasses and
     * classes in this package can call it.
     */
    protected XLattice(long p) {
        super(p);
    }

    // accessors
    public native Dict getDict();
    public native int getNodeN();
    public native int getArcN();
    public native int getFrameN();
    /**
     * XLatticeArcIterator.getLeftNode and getRightNode call this with the node indexes stored on
     * an arc.
     */
    public native XLatticeNodeIterator getNodeIterator(int nodeX);

    // utilities
    public native void markAsFiller(String word);
    public native int prune(double beam);
    public native void addMultiWords(int maxOrder);
    public native double calcLikelihood(float wordBoost);
    public native double getLikelihood();
    public native void computePosteriors(double lmFactor);
    public native float posteriorOfNthArc(int x, float denominator, float difference);
    public native void merge(XLattice y, boolean bCheckForRefs);

    // search
    public native Hypo bestHypo(double beam, double wordBeam, double endBeam, double lmWeight);
    public native Hypo bestHypo();
    public native int[]  bestPath(double beam, double wordBeam, double endBeam, double lmWeight);
    public native int[]  bestPath();
    public native Hypo bestMatch(String refWords, double beam, double wordBeam, double lmWeight);
    public native Hypo bestMatch(String refWords);

    // utilities
    public native int setHypoConfidences(Hypo hypo);

    // output
    public native void toGraphvizFormat(IWriter writer);
    public native void toGraphvizFormat(IWriter writer, int fromX, int toX);
}
