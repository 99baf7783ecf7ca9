/*
 * Editable native machine: arcs are added with the put overloads, final costs are set or cleared
 * per state, and the start state is chosen with setInitial. A graph can be created empty over one
 * or two vocabularies, copied from any Fsm, or read from a stream, and it can be combined in place
 * with append, join and kleene. loadObject and saveObject use the same close-in-finally file
 * handling as Fsm.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * writeable Fsm
 */
public class FsmGraph extends Fsm {
	public FsmGraph(Vocab input, Vocab output) {
		super(FsmGraph_(input, output));
	}

	private static native long FsmGraph_(Vocab input, Vocab output);

	public FsmGraph(ObjectInputStream inputStream, Vocab input, Vocab output) {
		super(FsmGraph_(inputStream, input, output));
	}

	private static native long FsmGraph_(ObjectInputStream inputStream, Vocab input, Vocab output);

	public FsmGraph(Vocab vocab) {
		super(FsmGraph_(vocab));
	}

	private static native long FsmGraph_(Vocab vocab);

	protected FsmGraph(long peer) {
		super(peer);
	}


	public static native FsmGraph copy(Fsm source);

	public native int getSize();

	public native int getMaxSize();

	public native int getNull();

	public native boolean isNull(int state);

	public native void keepArcArraysSorted(boolean keep);

	public native boolean hasInput();

	public native Vocab getInputVocab();

	public native boolean hasOutput();

	public native Vocab getOutputVocab();

	/*
	 * @return current initial state index
	 */	
	public native long initial();

	public native void setInitial(long state);

	/**
	 * @return largest state index 
	 */
	public native long getMaxIndex();

	/**
	 * Sets the final cost of state idx; costN counts the states that have one, and unsetCost
	 * clears it again.
	 */
	public native void setCost(long idx, float cost);

	public native void unsetCost(long idx);

	public native float cost(long state);

	/**
	 * number of states with costs set
	 */
	public native int costN();

	/**
	 * Add the arc to the machine
	 */
	public native void put(long from, String inlab, String outlab, float cost, long to);

	/**
	 * Public entry for adding an arc by integer label ids instead of label strings; it forwards to
	 * the private native int overload, which callers cannot reach directly.
	 */
	public void putX(long from, int inlab, int outlab, float cost, long to) {
		put(from, inlab, outlab, cost, to);
	}

	private native void put(long from, int inlab, int outlab, float cost, long to);
	
	public native void put(long from, String lab, float cost, long to);
	
	public native void putOutput(long from, String outlab, float cost, long to);

	/**
	 * Removes the state with keepLongestArcArrays set to true, the value used whenever no flag is
	 * passed.
	 */
	public void remove(long state) {
		remove(state, true);
	}

	public native void remove(long state, boolean keepLongestArcArrays);

	public native void append(FsmGraph graph);

	public native void join(FsmGraph graph);

	public native void kleene();

	/**
	 * Hides Fsm.loadObject and returns an FsmGraph typed as Fsm, so callers must cast the result
	 * to reach the editing methods.
	 */
	public static Fsm loadObject(String fileName, Vocab input, Vocab output) {
		ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(fileName));
		FsmGraph fsm;
		try {
			fsm = new FsmGraph(objectInputStream, input, output);
		} finally {
			// The stream is closed after construction has read from it, or if construction fails.
			objectInputStream.close();
		}

		return fsm;
	}

	public native void saveObject(ObjectOutputStream objectOutputStream);

	public native void read(ObjectInputStream objectInputStream, Vocab input, Vocab output);

	public native void write2(ObjectOutputStream objectOutputStream);
}
