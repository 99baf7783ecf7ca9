package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A word lattice holding recognition results. It can be rescored with an FSM,
 * searched for the best path, merged with other lattices and saved to
 * or loaded from binary streams.
 */
public class Lattice extends RefObject {
    /**
     * Creates an empty lattice with a dict
     *
     * @param pDict dictionary
     */
    public Lattice(Dict pDict) {
        super(Lattice_(pDict));
    }

    /**
     * Loads a binary lattice from an input stream
     *
     * @param stream input stream
     * @param pDict  dictionary
     */
    public Lattice(ObjectInputStream stream, Dict pDict) {
        super(Lattice_(stream, pDict));
    }

    // ------------------------------------------------------------------------------------------------
    protected Lattice(long ptr) {
        super(ptr);
    }

    private static native long Lattice_(Dict pDict);

    private static native long Lattice_(ObjectInputStream stream, Dict pDict);


    /**
     * @return dictionary
     */
    public native Dict getDict();

    /**
     * @return start frame
     */
    public native int getStartFrameX();

    /**
     * @return number of frames
     */
    public native int getFrameN();

    /**
     * @return number of nodes
     */
    public native int getNodeN();

    /**
     * @return number of arcs
     */
    public native int getArcN();

    /**
     * @return lattice complete flag
     */
    public native boolean isComplete();

    /**
     * set lattice complete flag
     *
     * @param Value lattice complete flag
     */
    public native void setComplete(boolean Value);

    /**
     * @param FrameX start index
     * @return node iterator starting at the given index
     */
    public native LatticeNodeIterator nodes(int FrameX);

    /**
     * @param FrameX frame index
     * @return node iterator for the given frame
     */
    public native LatticeNodeIterator nodesAt(int FrameX);

    /**
     * @param uLatticeNodeIndex node index
     * @return arc iterator for specified node
     */
    public native LatticeArcIterator arcs(int uLatticeNodeIndex);

    /**
     * Finds the best path through the lattice.
     *
     * @param pFsm        optional FSM for rescoring
     * @param LmWeight    language model weight
     * @param InsPenalty  insertion penalty
     * @param AmWeight    acoustic model weight
     * @param RandomScale random scale
     * @param FillerScale filler scale
     * @return best hypothesis
     */
    public native Hypo bestPath(Fsm pFsm, float LmWeight, float InsPenalty,
                                float AmWeight, float RandomScale, float FillerScale);

    /**
     * Same as the six-argument bestPath plus a prediction horizon. It is a long here, while
     * changeFsmStates takes the horizon as a double.
     */
    public native Hypo bestPath(Fsm pFsm, float LmWeight, float InsPenalty,
                                float AmWeight, float RandomScale, float FillerScale, long PredictionHorizon);

    public native boolean findWordSequence(String[] Sequence);

    /**
     * Unlike bestPath, the weights here are doubles.
     */
    public native void changeFsmStates(Fsm pFsm, double LmWeight, double InsPenalty,
                                       double AmWeight, double PredictionHorizon);

    public native void mergeFsmStates();

    public native void mergeCrossWordContexts();

    public native boolean merge(Lattice pIn);


    // ------------------------------------------------------------------------------------------------
    public static Lattice loadObject(String fileName, Dict pDict) {
        ObjectInputStream stream = new ObjectInputStream(
                new FileInputStream(fileName));
        try {
            Lattice obj = new Lattice(stream, pDict);
            return obj;
        } finally {
            stream.close();
        }
    }

    /**
     * Writes through saveObject(ObjectOutputStream) in the format the stream constructor reads
     * back, then closes the file.
     */
    public void saveObject(String fileName) {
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
