package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.recognition.PartialResultTokenSequence;

/**
 * Segments and assembles a PartialResultTokenSequence.
 */

public class TokenSequenceSegmenter extends RefObject {

    /**
     * There is no public constructor. Instances are built around a native handle that already
     * exists.
     */
    protected TokenSequenceSegmenter(long hObject) {
        super(hObject);
    }

    /** Segments a PartialResultTokenSequence */
    public native PartialResultTokenSequence[] segmentPartial(PartialResultTokenSequence x);

    /** Assembles segments into a single PartialResultTokenSequence */
    public native PartialResultTokenSequence assembleSegments(PartialResultTokenSequence[] x);

}
