/*
 * Wraps a native feature built from one source, an integer hangover frame count, a maximum value
 * and a noise floor energy; only the frame rate is queried from native code here. The Descriptor
 * maps XML attributes whose names differ from the constructor parameters, then names the result
 * and attaches it the same way the other descriptors do.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatNormPower extends Feature {
    
    protected FeatNormPower ( long handle) { 
        super( handle) ; 
    }

    public FeatNormPower ( Feature src, int hangoverFN, 
            float maximumValue, float noiseFloorEnergy) {
        super( FeatNormPower_( src, hangoverFN, maximumValue, noiseFloorEnergy)) ;
    }
    
    private static native long FeatNormPower_ ( Feature src, int hangoverFN,
            float maximumValue, float noiseFloorEnergy) ;

    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        final public Class getType() { return FeatNormPower.class ; }

        public Object buildObject ( Feature src, boolean isBase) throws Throwable {
            String name = getAttribute( "name", false) ;

            // The attribute keys differ from the parameter names: "updateN" supplies hangoverFN
            // (default 0), "snr" supplies maximumValue (default 2) and "noiseEnergy" supplies
            // noiseFloorEnergy (default 0). Configuration files must use these keys.
            int hangoverFN = getIntAttribute( "updateN", 0) ;
            float maximumValue = getFloatAttribute( "snr", 2.f) ;
            float noiseFloorEnergy = getFloatAttribute("noiseEnergy", 0.f) ;

            FeatNormPower feat = new FeatNormPower( src, hangoverFN, maximumValue, noiseFloorEnergy) ;

            if ( name != null) feat.setName( name) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
