/*
 * Native-backed utterance of 16-bit samples: each constructor passes the long handle from a static
 * AdcUtt_ factory to RefObject, and almost every operation runs natively. The only Java method
 * bodies are the constructors and the no-argument removeClipping and removeSpikes, which supply
 * fixed default arguments.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * AdcLocator gets instances from AdcFile.read and disposes its cached ones when the speaker
 * changes or the cache overflows.
 */
public class AdcUtt extends RefObject {

    public AdcUtt(String name, int smpRate, boolean synchronous) {
        super(AdcUtt_(name, smpRate, synchronous));
    }

    public AdcUtt(String name, int smpRate, short[] samples, boolean synchronous) {
        super(AdcUtt_(name, smpRate, samples, synchronous));
    }
    /**
     * Takes an existing handle instead of calling an AdcUtt_ factory; being protected, it is open
     * only to subclasses and package code.
     */
    protected AdcUtt(long dispatch) {
        super(dispatch);
    }
    public static native long AdcUtt_(String name, int smpRate, boolean synchronous);
    public static native long AdcUtt_(String name, int smpRate, short[] samples, boolean synchronous);

    public native void   setStartTime(long startTime);
    public native long   getStartTime();
    public native String getName();
    public native int    getSmpRate();
    public native float  getLength();
    public native int    getSampleN();
    public native int[]  getMinMax(int startIdx, int sampleN);
    public native short  getSample(int idx);
    public native void   setSample(int idx, short sample);
    public native byte[] getSampleData(int startIdx, int byteN);
    public native boolean isDone();
    public native void   setDone();
    public native void   waitUntilDone();
    public native void   append(AdcUtt utt, int startIdx, int sampleN);
    /**
     * Sample positions and counts are longs here, while extractMilliSecs takes int milliseconds.
     */
    public native AdcUtt extractSamples(long startIdx, long sampleN);
    public native AdcUtt extractMilliSecs(int startTm, int milliSecN);

    //---------------------------------------------------------------------------
    // removes offset
    public native void removeOffset();
    public native void removeOffset(double avg);
    // removes clipping, by default with 4000
    public native void removeClipping(int minVal);
    public void removeClipping() { removeClipping(4000); }
    // removes spikes
    public void removeSpikes() { removeSpikes(300,5); }
    public native void removeSpikes(double minLvl, int minDist);
    //---------------------------------------------------------------------------


    //---------------------------------------------------------------------------
    // returns power
    public native float[] getPower(int movingAverage);
    public native float getPower(int from, int to);
    //---------------------------------------------------------------------------

	//---------------------------------------------------------------------------
	// adds another utterance with the given gain
	public native void add(AdcUtt adcUtt, double adcGain);
    //---------------------------------------------------------------------------

    public native void save(ObjectOutputStream stream);
}
