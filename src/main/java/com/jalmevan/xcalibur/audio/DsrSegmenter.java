/*
 * Wraps a native voice activity detector configured by attack, delay and forcing frame counts, a
 * decision barrier, a C0 floor, an update period and a second-detector switch. The shorter
 * constructors fill in trailing arguments with 40 for decisionBarrier, 400 for minC0, 200 for
 * updatePeriod and true for secondDetector. These match the descriptor's attribute defaults, so an
 * omitted argument and an omitted XML attribute give the same detector. The descriptor reads every
 * attribute and always calls the full constructor.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IVoiceActivityDetector;

public class DsrSegmenter extends IVoiceActivityDetector {
    static public native long DsrSegmenter_(boolean adaptiveC0,
      int attackN, int delayN, int preForceN, int postForceN,
      float decisionBarrier, float minC0, int updatePeriod,
      boolean secondDetector);
    public DsrSegmenter(boolean adaptiveC0,
      int attackN, int delayN, int preForceN, int postForceN,
      float decisionBarrier, float minC0, int updatePeriod,
      boolean secondDetector) {
        super(DsrSegmenter_(adaptiveC0, attackN, delayN, preForceN, postForceN,
          decisionBarrier, minC0, updatePeriod, secondDetector));
    }
    public DsrSegmenter(boolean adaptiveC0,
      int attackN, int delayN, int preForceN, int postForceN,
      float decisionBarrier, float minC0) {
        // With only minC0 given, the update period is fixed at 200 and the second detector is
        // switched on.
        super(DsrSegmenter_(adaptiveC0, attackN, delayN, preForceN, postForceN,
          decisionBarrier, minC0, 200, true));
    }
    public DsrSegmenter(boolean adaptiveC0,
      int attackN, int delayN, int preForceN, int postForceN,
      float decisionBarrier) {
        super(DsrSegmenter_(adaptiveC0, attackN, delayN, preForceN, postForceN,
          decisionBarrier, 400, 200, true));
    }
    public DsrSegmenter(boolean adaptiveC0,
      int attackN, int delayN, int preForceN, int postForceN) {
        // Example: new DsrSegmenter(true, 12, 12, 12, 12) gives the same settings as a descriptor
        // element with no attributes: barrier 40, minC0 400, period 200, second detector on.
        super(DsrSegmenter_(adaptiveC0, attackN, delayN, preForceN, postForceN,
          40, 400, 200, true));
    }

    protected DsrSegmenter(long voidPtr) {
        super(voidPtr);
    }

    static public class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String tag, Attributes attributes, Node parent, Document document) {
            super(tag, attributes, parent, document);
        }
        @Override
        public Class getType() {
            return DsrSegmenter.class;
        }
        public Object buildObject(boolean idTag) throws Throwable {
            boolean adaptiveC0 = getBooleanAttribute("adaptiveC0", true);
            int attackN = getIntAttribute("attackN", 12);
            int delayN = getIntAttribute("delayN", 12);
            int preForceN = getIntAttribute("preForceN", 12);
            int postForceN = getIntAttribute("postForceN", 12);
            float decisionBarrier = getFloatAttribute("decisionBarrier", 40);
            float minC0 = getFloatAttribute("minC0", 400);
            // The updateRate attribute supplies the updatePeriod argument of the native
            // constructor.
            int updateRate = getIntAttribute("updateRate", 200);
            boolean second_detecter_on = getBooleanAttribute("secondDetectorOn", true);
            DsrSegmenter segmenter = new DsrSegmenter(adaptiveC0, attackN, delayN, preForceN, postForceN,
             decisionBarrier, minC0, updateRate, second_detecter_on);

            if (idTag) {
                setObject(segmenter);
            }
            buildNodes(segmenter, idTag);
            return segmenter;
        }
    }
}
