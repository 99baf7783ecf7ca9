/*
 * A native float histogram that can be created in four ways: from an object stream, from a bin
 * count with a min and max, from a bin count with explicit bounds, or from a bin count and quantN.
 * Sampling, counts, bounds, quantiles and stream saving are all native. The Descriptor reads a
 * serialized histogram from the file named by the href attribute and, unlike the record
 * descriptors, builds no child elements.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class HistogramFloat extends RefObject {
    protected HistogramFloat(long handle) {
        super(handle);
    }

    /**
     * Each public constructor has a private native factory with the same parameters, and the
     * factory's returned handle is passed to RefObject.
     */
    private static native long HistogramFloat_(ObjectInputStream objis);

    public HistogramFloat(ObjectInputStream objis) {
        super(HistogramFloat_(objis));
    }

    private static native long HistogramFloat_(int binN, float min, float max);

    public HistogramFloat(int binN, float min, float max) {
        super(HistogramFloat_(binN, min, max));
    }

    private static native long HistogramFloat_(int binN, float[] bounds);

    public HistogramFloat(int binN, float[] bounds) {
        super(HistogramFloat_(binN, bounds));
    }

    private static native long HistogramFloat_(int binN, int quantN);

    public HistogramFloat(int binN, int quantN) {
        super(HistogramFloat_(binN, quantN));
    }

    public native void addSample(float sample);

    public native void addHistogram(HistogramFloat histogram);

    public native int[] getHistogram();

    public native VectorFloat peaks(int n);

    public native void clearCounts();

    public native void clearAll();

    public native int getBinN();

    public native int getCount();

    public native int setCount(int count);

    public native float getMax();

    public native float getMin();

    public native VectorFloat getBounds();

    public native float getQuantile(float percent);

    public native VectorFloat estimateQuantiles(int n);

    public native VectorFloat estimateQuantiles(VectorFloat histogram);

    public native void saveObject(ObjectOutputStream objos);

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String nameSpaceURI, Attributes atts, Node node, Document doc)
                throws Throwable {
            super(nameSpaceURI, atts, node, doc);
        }

        public Class getType() {
            return HistogramFloat.class;
        }

        public Object buildObject(boolean buildFlag) throws Throwable {
            String href = getAttribute("href", true);

            Object obj = null;
            // The raw href is logged, not the converted file name that is opened on the next line.
            Log.getInfo().writeln("<HistogramFloat href=\"" + href + "\"/>");

            ObjectInputStream objis = new ObjectInputStream(new FileInputStream(href2fileName(href)));
            HistogramFloat histogram;
            // The stream is closed in finally whether or not construction throws, and registration
            // with setObject happens only after a successful read.
            try {
                histogram = new HistogramFloat(objis);
            } finally {
                objis.close();
            }
            // The histogram is returned even when buildFlag is false; it is just not registered.
            if (buildFlag == true) setObject(histogram);

            return histogram;
        }
    }
}
