/*
 * Builds a confusion-network confidence graph generator from XML attributes and hands all real
 * work to a native object reached through the handle stored by the superclass. The Descriptor's
 * buildObject fills in defaults for the optional inputs and calls the public constructor, which
 * forwards its six arguments unchanged to the static native factory. It then registers the result
 * if asked and builds its child nodes. No native method other than the factory is declared here,
 * so behaviour comes from the inherited interface type.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.util.InterpolatedArray;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class ConfidenceGraphGeneratorCnfNet extends com.talmezo.recognition.IConfidenceGraphGenerator {
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String name_, Attributes attrList_, Node parent_, Document document_) {
            super(name_, attrList_, parent_, document_);
        }

        public Class getType() { return ConfidenceGraphGeneratorCnfNet.class; }

        public Object buildObject(InterpolatedArray ip_, com.jalmevan.xcalibur.lattice.TokenMapper dictMapper_, com.jalmevan.xcalibur.lattice.TokenMapper baseDictMapper_,
                                  boolean reg_) throws Throwable
        {
            // A null interpolation array is replaced by one built from two arrays both equal to
            // {0, 1}, so the native factory always receives a non-null array.
            if (ip_ == null) ip_ = new InterpolatedArray(new float[] { 0, 1 }, new float[] { 0, 1 });

            boolean skipInterWordClustering_ = getBooleanAttribute("skipInterWordClustering", false);
            boolean disallowMerging_ = getBooleanAttribute("disallowMergingByVocabIndex", false);
            String[] keepFillers_ = getStringArrayAttribute("keepFillers", false);
            // A missing keepFillers attribute becomes an empty array rather than null, so the
            // native factory always receives an array, possibly of length zero.
            if (keepFillers_ == null) keepFillers_ = new String[0];

            final ConfidenceGraphGeneratorCnfNet cgg = new ConfidenceGraphGeneratorCnfNet(ip_, dictMapper_, baseDictMapper_, keepFillers_, skipInterWordClustering_, disallowMerging_);
            // Registration happens before the child nodes are built, so the object is already
            // recorded for this descriptor while buildNodes runs.
            if (reg_) setObject(cgg);
            buildNodes(cgg, reg_);
            return cgg;
        }
    }

    //--------------------------------------------------------------------------
    // JNI interface
    //--------------------------------------------------------------------------

    /** C++ class: ConfidenceGraphGeneratorCnfNet */

    private static native long ConfidenceGraphGeneratorCnfNet_(InterpolatedArray ip_, com.jalmevan.xcalibur.lattice.TokenMapper dictMapper_, com.jalmevan.xcalibur.lattice.TokenMapper baseDictMapper_,
                                                               String[] keepFillers_, boolean skipInterWordClustering_, boolean disallowMerging_);

    /** JNI constructor */

    protected ConfidenceGraphGeneratorCnfNet(long h) { super(h); }

    /** C++ constructor: ConfidenceGraphGeneratorCnfNet(InterpolatedArray*,TokenMapper*,TokenMapper*,String[],boolean,boolean) */

    public ConfidenceGraphGeneratorCnfNet(InterpolatedArray ip_,
                                          com.jalmevan.xcalibur.lattice.TokenMapper dictMapper_,
                                          com.jalmevan.xcalibur.lattice.TokenMapper baseDictMapper_,
                                          String[] keepFillers_,
                                          boolean skipInterWordClustering_,
                                          boolean disallowMerging_)
    {
        super(ConfidenceGraphGeneratorCnfNet_(ip_, dictMapper_, baseDictMapper_, keepFillers_, skipInterWordClustering_, disallowMerging_));
    }
};
