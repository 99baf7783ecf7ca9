/*
 * Wraps a native voice activity detector that is built around another detector given as base, and
 * supplies an XML descriptor to build it. The descriptor's buildObject takes the base from its
 * caller and registers the new object when idTag is set. It then lets buildNodes process the child
 * nodes with the new object as their base.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class ConcatenateSegments extends IVoiceActivityDetector {

    static public native long ConcatenateSegments_(IVoiceActivityDetector base);
    public ConcatenateSegments(IVoiceActivityDetector base) {
        super(ConcatenateSegments_(base));
    }
    protected ConcatenateSegments(long voidPtr) {
        super(voidPtr);
    }

    static public class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String tag, Attributes attributes, Node parent, Document document) {
            super(tag, attributes, parent, document);
        }
        @Override
        public Class getType() {
            return ConcatenateSegments.class;
        }
        public Object buildObject(IVoiceActivityDetector base, boolean idTag) throws Throwable {
            ConcatenateSegments segmenter = new ConcatenateSegments(base);

            if (idTag) {
                setObject(segmenter);
            }
            buildNodes(segmenter, idTag);
            return segmenter;
        }
    }
}
