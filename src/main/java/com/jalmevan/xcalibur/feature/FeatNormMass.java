/*
 * A normalization feature whose statistics carry a mass. It is built natively with an optional
 * look-ahead count, and its mean and isd can be set with or without an explicit mass, alongside
 * maxMass and defaultMass values. Locking is mixed: setMinLookAheadN, the mass-less setMean and
 * setMeanIsd overloads, the defaultMass accessors and getFramesPerSecond are not synchronized,
 * while every other declared method is. The Descriptor always uses the look-ahead constructor and
 * then applies the settings from attributes.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

////////////////////////////////////////////////////////////////////////////////
// Normalizes to zero mean and unit variance with mass and maximum mass.
////////////////////////////////////////////////////////////////////////////////

public class FeatNormMass extends Feature {

    protected FeatNormMass ( long nat) { super( nat) ; }
    public FeatNormMass ( Feature feat) { super( FeatNormMass_( feat)) ; }
    public native static long FeatNormMass_ ( Feature feat) ;
    public FeatNormMass ( Feature feat, int lookAheadN) { 
        super( FeatNormMass_( feat, lookAheadN)) ;
    }
    public native static long FeatNormMass_ ( Feature feat, int lookAheadN) ;

    /**
     * Not synchronized, unlike the update and mass setters, so calling it concurrently with them
     * takes no Java lock.
     */
    public native void setMinLookAheadN ( int lookAheadN) ;

    public synchronized native int getUpdateN() ;
    public synchronized native void setUpdateN ( int updateN) ;

    public synchronized native void setMass ( float mass) ;
    public synchronized native float getMass() ;
    public synchronized native void setMaxMass ( float mass) ;
    public synchronized native float getMaxMass() ; 
    public synchronized native boolean getDoVN() ;
    public synchronized native void setDoVN ( boolean vn)  ;

    public synchronized native VectorFloat getMean() ;
    public synchronized native void setMean ( VectorFloat mean, float mass) ;
    /**
     * Unlike the mass-taking overload above, this overload is not synchronized, so mixing the two
     * from several threads gives no mutual exclusion on the Java side.
     */
    public native void setMean ( VectorFloat mean) ;
    
    public synchronized native VectorFloat getIsd() ;
    public synchronized native void setMeanIsd ( VectorFloat mean, VectorFloat isd, float mass) ;
    /**
     * Also unsynchronized, like the mass-less setMean.
     */
    public native void setMeanIsd ( VectorFloat mean, VectorFloat isd) ;

    public native void setDefaultMass ( float mass) ;
    public native float getDefaultMass() ;

    public synchronized native void clear() ;
    public synchronized native void update() ;
    public synchronized native void zeroMeanUnitVar() ;

    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        final public Class getType() {
            return FeatNormMass.class ;
        }

        public Object buildObject( Feature src, boolean isBase) throws Throwable {
            String name = getAttribute( "name", false) ;

            boolean doVN = getBooleanAttribute( "doVN", false) ;

            int updateN = getIntAttribute( "updateN", 0) ;
            // lookAheadN defaults to 0 and is always passed to the two-argument constructor, so
            // the single-argument form is never reached from the Descriptor.
            int lookAheadN = getIntAttribute( "lookAheadN", 0) ;
            // -1 marks an absent attribute. Only that exact value skips setMinLookAheadN; 0 and
            // other negative values are passed on to native code.
            int minLookAheadN = getIntAttribute( "minLookAheadN", -1) ;

            // When absent, defaultMass is 200 and maxMass is 2000.
            float defaultMass = getFloatAttribute( "defaultMass", 200.f) ;
            float maxMass = getFloatAttribute( "maxMass", 2000.f) ;
            FeatNormMass feat = new FeatNormMass( src, lookAheadN) ;

            if ( name != null) feat.setName( name) ;

            feat.setDoVN( doVN) ;

            feat.setUpdateN( updateN) ;
            feat.setDefaultMass( defaultMass) ;
            feat.setMaxMass( maxMass) ;
            if ( minLookAheadN != -1)
                feat.setMinLookAheadN( minLookAheadN) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
