/*
 * Configures an acoustic engine with adaptation settings from XML attributes, on top of the
 * non-adapting engine it extends. The Descriptor's buildObject reads each attribute with a default
 * and constructs the engine from an HmmSet through the native factory. It then applies the
 * adaptation tree, feature, tuning values, optional ranges and fast-match object, registers the
 * engine and builds its child nodes. The native methods declared here expose some of these
 * settings after construction.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.hmm.HmmSet;
import com.jalmevan.xcalibur.modeler.GaussAdaptTree;
import com.jalmevan.xcalibur.modeler.IFastMatch;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** Baseline acoustic engine (implements acoustic adaptation)
*/

public class EngineAcoustic extends EngineAcousticNoAdapt {
    /**
     * Inherits the constructor path of AbstractEngineAcoustic.Descriptor and overrides getType to
     * report EngineAcoustic.
     */
    public static class Descriptor extends AbstractEngineAcoustic.Descriptor {
        /** Unique id for serialization */
        private static final long serialVersionUID = 1L;
		
        public Descriptor(String name_, Attributes attrList_, Node parent_, Document document_) {
            super(name_, attrList_, parent_, document_);
        }
        
        public final Class<?> getType() { return EngineAcoustic.class; }
        
        public Object buildObject(HmmSet hmmSet_,
                                  GaussAdaptTree adaptTree_,
                                  Feature feature_,
                                  IFastMatch fastMatch_,
                                  boolean reg_ ) throws Throwable {
        	// default values for properties
        	final float adaptFrameN_ = getFloatAttribute("adaptFrameN", 5.0e3f);
        	final float adaptConf_ = getFloatAttribute("adaptConfidence", 0.0f);
        	final float tau1_ = getFloatAttribute("tau1", 4.0f);
        	// maxAdaptationTime defaults to 20*60*60*1000 = 72,000,000, and mapThreshold defaults
        	// to 20*60*1000 = 1,200,000. That second product is computed in int arithmetic, which
        	// fits, and is then widened to long.
        	final long maxAdaptTime_ = getLongAttribute("maxAdaptationTime", 20L*60L*60L*1000L);
        	final long minMAPAdaptTime_ = getLongAttribute("mapThreshold", 20*60*1000);
        	final boolean reduceMGAccuSize_ = getBooleanAttribute("reduceMixGaussAccuSizeInProfiles", false);
        	
            final EngineAcoustic curr = new EngineAcoustic(hmmSet_);
            // A null adaptation tree skips setGaussAdaptTree, so the engine keeps whatever tree it
            // has from construction; feature_ and fastMatch_, by contrast, are passed on even when
            // null.
            if (adaptTree_ != null) curr.setGaussAdaptTree(adaptTree_);

            curr.setAdaptFrameN(adaptFrameN_);
            curr.setFeature(feature_);
            curr.setTau1(tau1_);
            curr.setAdaptConfidence(adaptConf_);
            curr.setReduceMixGaussAccuSizeInProfiles(reduceMGAccuSize_);
            curr.setMapThreshold(minMAPAdaptTime_);
            curr.setMaxAdaptationTime(maxAdaptTime_);

            final float[] ip_ = getFloatArrayAttribute("topAllRange");
            // topAllRange and xTreeBeamRange are optional; when an attribute is absent its setter
            // is not called and the engine keeps its prior value.
            if (ip_ != null) {
                curr.setTopAllRange(ip_);
            }
            final float[] ip2_ = getFloatArrayAttribute("xTreeBeamRange");
            if (ip2_ != null) {
                curr.setXTreeBeamRange(ip2_);
            }
            curr.setFastMatch(fastMatch_);

            // The engine is fully configured before it is registered, so anything that looks it up
            // during buildNodes sees these settings.
            if (reg_) setObject(curr);

            buildNodes(curr, reg_);

            return curr;
        }
    }
    
    //--------------------------------------------------------------------------
    // JNI interface
    //--------------------------------------------------------------------------
    
    /** C++ class: EngineAcoustic */
    
    private static native long EngineAcoustic_(com.jalmevan.xcalibur.hmm.HmmSet hmmSet_);
    
    /** C++ constructor: EngineAcoustic(HmmSet*) */
    
    public EngineAcoustic(com.jalmevan.xcalibur.hmm.HmmSet hmmSet_) {
        // The handle from the static factory goes up to EngineAcousticNoAdapt's handle
        // constructor.
        super(EngineAcoustic_(hmmSet_));
    }
    
    /** JNI constructor */
    
    protected EngineAcoustic(long handle_) {
        super(handle_);
    }
    
    /** C++ method: EngineAcoustic::setGaussAdaptTree(GaussAdaptTree*) */
    
    public  native void setGaussAdaptTree(com.jalmevan.xcalibur.modeler.GaussAdaptTree adaptTree_);
    
    /** C++ method: EngineAcoustic::setTau1(float) */
    
    public  native void setTau1(float tau1_);
    
    /** C++ method: EngineAcoustic::setAdaptFrameN(float) */
    
    public  native void setAdaptFrameN(float adaptFrameN_);
    
    /** C++ method: EngineAcoustic::getAdaptFrameN() */
    
    public  native float getAdaptFrameN();
    
    /** C++ method: EngineAcoustic::setAdaptConfidence(float) */
    
    public  native void setAdaptConfidence(float alpha_);
    
    /** C++ method: EngineAcoustic::getAdaptConfidence() */
    
    public  native float getAdaptConfidence();
    
    /** C++ method: EngineAcoustic::setReduceMixGaussAccuSizeInProfiles(boolean) */
    
    public  native void setReduceMixGaussAccuSizeInProfiles(boolean reduce_);
    
    /** C++ method: EngineAcoustic::getReduceMixGaussAccuSizeInProfiles() */
    
    public  native boolean getReduceMixGaussAccuSizeInProfiles();
}
