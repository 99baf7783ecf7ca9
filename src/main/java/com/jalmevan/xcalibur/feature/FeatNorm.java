/*
 * A normalization feature whose state lives in native code. It can start with no statistics, with
 * a given mean, or with a mean plus an isd vector, and its updateN, alpha and doVN settings can be
 * read, replaced, cleared, updated or reset through zeroMeanUnitVar. Every method that touches
 * parameters or statistics is synchronized on this object, so those calls exclude each other
 * across threads. getSourceFeatures, getDimN and getFramesPerSecond are not synchronized. The
 * Descriptor builds the no-statistics form and applies the three settings afterwards.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

////////////////////////////////////////////////////////////////////////////////
// Normalizes to zero mean and optionally unit variance.
////////////////////////////////////////////////////////////////////////////////

public class FeatNorm extends Feature {

    protected FeatNorm ( long nat) { super( nat) ; }
    public FeatNorm ( Feature feat) { super( FeatNorm_( feat)) ; }
    public native static long FeatNorm_ ( Feature feat) ;

    public FeatNorm ( Feature feat, VectorFloat mean) { super( FeatNorm_( feat, mean)) ; }
    public native static long FeatNorm_ ( Feature feat, VectorFloat mean) ;

    public FeatNorm ( Feature feat, VectorFloat mean, VectorFloat isd) {
        super( FeatNorm_( feat, mean, isd)) ;
    }
    public native static long FeatNorm_ ( Feature feat, VectorFloat mean, VectorFloat isd) ;
    
    /**
     * A synchronized native method holds this object's monitor for the whole native call, just
     * like a synchronized Java method.
     */
    public synchronized native int getUpdateN() ;
    public synchronized native void setUpdateN ( int updateN) ;
    public synchronized native double getAlpha() ;
    public synchronized native void setAlpha ( double alpha) ;
    public synchronized native boolean getDoVN() ;
    public synchronized native void    setDoVN ( boolean vn) ;
    
    public synchronized native VectorFloat getMean() ;
    public synchronized native void setMean ( VectorFloat mean) ;
    public synchronized native VectorFloat getIsd() ;
    public synchronized native void setMeanIsd ( VectorFloat mean, VectorFloat isd) ;

    public synchronized native void clear() ;
    /**
     * IllegalStateException is unchecked, so the throws clause documents it without forcing
     * callers to catch it.
     */
    public synchronized native void update() throws IllegalStateException ;
    public synchronized native void zeroMeanUnitVar() ;
    
    public native Feature[] getSourceFeatures() ;
    public native int getDimN() ;
    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        final public Class getType() {
            return FeatNorm.class ;
        }

        public Object buildObject ( Feature src, boolean isBase) throws Throwable {
            String name = getAttribute( "name", false) ;
            
            // When absent, doVN is false, updateN is 0 and alpha is 0.5.
            boolean doVN = getBooleanAttribute( "doVN", false) ;
            int updateN = getIntAttribute( "updateN", 0) ;
            double alpha = getDoubleAttribute( "alpha", 0.5) ;
            
            // The mean/isd constructors are never used here. The settings are applied after
            // construction and before setObject and buildNodes receive the feature.
            FeatNorm feat = new FeatNorm( src) ;
            if ( name != null) feat.setName( name) ;

            feat.setDoVN( doVN) ;
            feat.setUpdateN( updateN) ;
            feat.setAlpha( alpha) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
