package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Static class containing Fsm operations.
 */
public class FsmTools extends RefObject {

	/**
	 * Private constructor, so all operations are used through the static methods.
	 */
	private FsmTools(long peer) {
		super(peer);
	}

	/**
	 * Represent an Fsm object as string.
	 */
	public static String toString_(Fsm fsm) {
		// Delegates to the native static toString(Fsm).
		return FsmTools.toString(fsm);
	}
	
	public native static String toString(Fsm fsm);

	/**
	 * Create a minimal Fsm for the input Fsm.
	 */
	public native static Fsm minimizeFsm(Fsm fsm);

	/**
	 * Minimize a weighted Fsm.
	 */
	public native static Fsm minimizeWeightedFsm(Fsm fsm);

	/**
	 * Like minimizeWeightedFsm, for weighted 'bi-determinizable' Fsm.
	 */
	public native static Fsm minimizeBideterminizableWeightedFsm(Fsm fsm);

	/**
	 * Convert input Fsm to deterministic Fsm.
	 */
	public native static Fsm determinizeFsm(Fsm fsm);

	/**
	 * Reverse an Fsm.
	 */
	public native static Fsm reverseFsm(Fsm fsm);

	/**
	 * Compute an epsilon-free version of the Fsm.
	 */
	public native static Fsm epsilonRemoval(Fsm fsm, long maxstates);

	/**
	 * Like determinizeFsm, but for weighted Fsm.
	 */
	public native static Fsm determinizeWeightedFsm(Fsm fsm);

	/**
	 * Like reverseFsm, but for weighted Fsm.
	 */
	public native static Fsm reverseWeightedFsm(Fsm fsm);

	/**
	 * Convert weighted Fsm to epsilon-free Fsm.
	 */
	public native static Fsm weightedEpsilonRemoval(Fsm fsm, long maxstates);

	public native static boolean isCyclic(Fsm fsm);

	public native static boolean isEquivalentGraph(Fsm fsm, Fsm fsm2);

	public native static void toGraphvizFormat(Fsm graph, IWriter writer, long vocabID);

	public native static Fsm pushCosts(Fsm fsm);


	/**
	 * Returns state indices as long, the same type as Fsm states.
	 */
	public native static long[] topologicalSort(Fsm inFsm);


	/**
	 * Starts from state st and returns the path as an int array.
	 */
	public native static int[] shortestPath(Fsm inFsm, long st);

	/**
	 * Sum up arc costs along the path
	 */
	public native static float getCost(Fsm inFsm, int[] path);

}
