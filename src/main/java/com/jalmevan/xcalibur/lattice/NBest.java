/*
 * Produces up to N hypotheses from a lattice through a native N-best search, weighted by acoustic,
 * language model, insertion and prediction weights and a random scale. The Fsm overloads also pass
 * an Fsm to the native factory. Any constructor without the Unique flag passes true. getSize and
 * getHypo read the results as Hypo objects.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Obtains a list of the N best paths (hypotheses) through a lattice.
 */
public class NBest extends RefObject {
    public NBest(Lattice Ref, double WeightAM, double WeightLM,
                 double WeightIP, double WeightPrediction, double RandomScale,
                 int N, boolean Unique) {
        // The arguments go to native code in their given order. WeightPrediction lands in the
        // native parameter named WeightState.
        super(NBest_(Ref, WeightAM, WeightLM, WeightIP, WeightPrediction,
                RandomScale, N, Unique));
    }

    /**
     * Identical to the constructor above, except that Unique is fixed to true.
     */
    public NBest(Lattice Ref, double WeightAM, double WeightLM,
                 double WeightIP, double WeightPrediction, double RandomScale,
                 int N) {
        super(NBest_(Ref, WeightAM, WeightLM, WeightIP, WeightPrediction,
                RandomScale, N, true));
    }

    public NBest(Lattice Ref, Fsm FsmIn, double WeightAM, double WeightLM,
                 double WeightIP, double WeightPrediction, double RandomScale,
                 int N, boolean Unique) {
        // The same mapping as the Fsm-free form, with FsmIn inserted after the lattice.
        super(NBest_(Ref, FsmIn, WeightAM, WeightLM, WeightIP, WeightPrediction,
                RandomScale, N, Unique));
    }

    public NBest(Lattice Ref, Fsm FsmIn, double WeightAM, double WeightLM,
                 double WeightIP, double WeightPrediction, double RandomScale, int N) {
        // Fixes Unique to true for the Fsm form.
        super(NBest_(Ref, FsmIn, WeightAM, WeightLM, WeightIP, WeightPrediction,
                RandomScale, N, true));
    }

    protected NBest(long ptr) {
        super(ptr);
    }

    private static native long NBest_(Lattice Ref, double WeightAM,
                                      double WeightLM, double WeightIP, double WeightState, double RandomScale,
                                      int N, boolean Unique);

    private static native long NBest_(Lattice Ref, Fsm FsmIn,
                                      double WeightAM, double WeightLM, double WeightIP,
                                      double WeightState, double RandomScale, int N, boolean Unique);

    public native int getSize();

    /**
     * Reads one of the getSize hypotheses found by the search, selected by num.
     */
    public native Hypo getHypo(int num);
}
