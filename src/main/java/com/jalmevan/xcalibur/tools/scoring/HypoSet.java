package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Collection of hypothesis.
 * The hypothesis can be read from CTM file.
 */
@SuppressWarnings("serial")
public class HypoSet extends RefObject {

    /**
     * Wraps an existing native set by its handle. No new set is allocated.
     */
    protected HypoSet(long nativeId) {
        super(nativeId);
    }
    
    /**
     * Creates an empty native set. Hypotheses are added with put or readCtm.
     */
    public HypoSet() {
        super(HypoSet_());
    }
    
    /**
     * Returns the native handle passed to the RefObject constructor.
     */
    static native private long HypoSet_();

    /**
     * Inserts hypothesis into the set.
     * 
     * @param hypoId id of the hypotheses
     * @param chanelId build-in channel id
     * @param start start time
     * @param end end time
     * @param label hypothesis label
     * @param score hypotheses probability
     */
    public native void put(String hypoId, int chanelId, float start, float end, String label, float score);

    /**
     * Inserts all hypothesis references from the input source.
     * @param hypoSet other
     */
    public native void put(HypoSet hypoSet);

    /**
     * @param hypoId hypothesis id
     * @param chanelId id of the channel
     * @param start start time of the hypothesis
     * @param end end time of hypothesis
     * @return hypothesis as a string
     */
    public native String getHypoAsString(String hypoId, int chanelId, float start, float end);

    /**
     * @param hypoId hypothesis id
     * @param chanelId id of the channel
     * @param start start time of the hypothesis
     * @param end end time of hypothesis
     * @return hypothesis as fsm
     */
    public native Fsm getHypoAsFsm(String hypoId, int chanelId, float start, float end);
    
    /**
     * @return string representation of the map for tests and debugging
     */
    public native String toString();
    
    /**
     * Reads set from ctm file.
     */
    public native void readCtm(IReader reader);

    /**
     * Writes set to the writer.
     */
    public native void writeCtm(IWriter writer);
}
