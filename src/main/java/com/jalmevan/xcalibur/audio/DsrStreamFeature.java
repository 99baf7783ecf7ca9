/*
 * Wraps a native DSR stream built from a Feature, passing the returned pointer to IDsrStream.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.feature.Feature;
import com.talmezo.audio.IDsrStream;

public class DsrStreamFeature extends IDsrStream {
    static private native long DsrStreamFeature_(Feature feature);
    public DsrStreamFeature(Feature feature) {
        super(DsrStreamFeature_(feature));
    }
    protected DsrStreamFeature(long voidPtr) {
        super(voidPtr);
    }
}
