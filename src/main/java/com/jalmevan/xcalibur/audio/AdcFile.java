/*
 * Native-backed audio file reader with no Java state of its own: each constructor passes the long
 * handle returned by a static AdcFile_ factory to RefObject, and open, close, read and getSmpRate
 * run natively. AdcLocator keeps a single instance, opens one file at a time and reads segments
 * from it by channel, time range and gain.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.itf.RefObject;

public class AdcFile extends RefObject {

    public AdcFile() {
        super(AdcFile_());
    }

    public AdcFile(String name, int headerN, int channelN, int smpRate, String encoding) {
        super(AdcFile_(name, headerN, channelN, smpRate, encoding));
    }

    protected AdcFile(long dispatch) {
        super(dispatch);
    }

    public static native long AdcFile_();
    public static native long AdcFile_(String name, int headerN, int channelN, int smpRate, String encoding);

    public native void   open(String name, int headerN, int channelN, int smpRate, String encoding);
    public native void   close();
    public native AdcUtt read(String name);
    public native AdcUtt read(String name, int channelX);
    /**
     * Forwards to the native five-argument read with a gain of 1.0, the same default gain
     * AdcLocator uses.
     */
    public        AdcUtt read(String name, int channelX, double startTime, double endTime) {
	return read(name, channelX, startTime, endTime, 1.0);
    }
    public native AdcUtt read(String name, int channelX, double startTime, double endTime, double gain);
    public native int    getSmpRate();

}
