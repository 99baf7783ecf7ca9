/*
 * Another mass-based normalization feature, built natively from a single source with no
 * look-ahead. It exposes speechWeight, maxMass, defaultMass and doVN settings, plus read-only
 * access to the mean and isd; it declares no way to set statistics, clear or update. The
 * Descriptor creates the feature and then applies four settings from attributes.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

////////////////////////////////////////////////////////////////////////////////
//   Normalizes to zero mean and unit variance with mass and maximum mass.
////////////////////////////////////////////////////////////////////////////////

public class FeatNormMassHypo extends Feature {

    protected FeatNormMassHypo ( long nat) { super( nat); }

    public FeatNormMassHypo ( Feature feat) {
        super( FeatNormMassHypo_( feat)) ;
    }

    public native static long FeatNormMassHypo_ ( Feature feat) ;

    /**
     * The speech weight and defaultMass accessors are not synchronized, while the maxMass, doVN,
     * mean and isd methods are.
     */
    public native void setSpeechWeight ( float weight) ;

    public native float getSpeechWeight() ;

    public synchronized native void setMaxMass ( float mass) ;

    public synchronized native float getMaxMass() ;

    public synchronized native boolean getDoVN() ;

    public synchronized native void setDoVN ( boolean vn)  ;

    public native float getDefaultMass() ;

    public native void setDefaultMass ( float mass) ;

    public synchronized native VectorFloat getMean() ;

    public synchronized native VectorFloat getIsd() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        final public Class getType() {
            return FeatNormMassHypo.class ;
        }

        public Object buildObject( Feature src, boolean isBase) throws Throwable {
            String name = getAttribute( "name", false) ;

            boolean doVN = getBooleanAttribute( "doVN", false) ;

            // When absent, speechWeight is 1, maxMass is 2000 and defaultMass is 100. The
            // defaultMass value differs from FeatNormMass's 200, so the same missing attribute
            // yields different masses in the two features.
            float speechWeight = getFloatAttribute( "speechWeight", 1.f) ;
            float maxMass = getFloatAttribute( "maxMass", 2000.f) ;
            float defaultMass = getFloatAttribute( "defaultMass", 100.f) ;

            // All four settings are applied after construction, before setObject and buildNodes
            // receive the feature.
            FeatNormMassHypo feat = new FeatNormMassHypo( src) ;

            if ( name != null) feat.setName( name) ;

            feat.setDoVN( doVN) ;
            feat.setSpeechWeight( speechWeight) ;
            feat.setMaxMass( maxMass) ;
            feat.setDefaultMass( defaultMass) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
