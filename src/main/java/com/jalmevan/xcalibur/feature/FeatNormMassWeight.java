package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

////////////////////////////////////////////////////////////////////////////////
// Normalizes to zero mean and unit variance with mass and maximum mass.
////////////////////////////////////////////////////////////////////////////////

public class FeatNormMassWeight extends Feature {

    protected FeatNormMassWeight ( long nat) { super( nat) ; }

    // 'src' is the feature to be normalize.
    // 'weight' is a 1-d feature to be used as 'sil*(weight) + (1-weight)*(1-sil)'
    // where sil*w maps the features to the silence distribution, moving them to
    // zero-mean using the silence mean. The '1-sil*w' maps the means to the voice
    // distribution using the voice mean.
    public FeatNormMassWeight ( Feature src, Feature weight, int lookAheadN) { 
        super( FeatNormMassWeight_( src, weight, lookAheadN)) ;
    }

    public static native long FeatNormMassWeight_ ( Feature src, Feature weight, int lookAheadN) ;

    /**
     * None of these methods lock the object, unlike the accessors in FeatNormMass.
     */
    public native int getUpdateN() ;
    public native void setUpdateN ( int updateN) ;

    /**
     * There is a single mass setter, but separate getters for the silence mass and the voice mass.
     */
    public native void setMass ( float mass) ;
    public native float getSilMass() ;
    public native float getVoiceMass() ;

    public native void setMaxMass ( float mass) ;
    public native float getMaxMass() ;

    public native float getDefaultMass() ;
    public native void setDefaultMass ( float massDef) ;

    public native VectorFloat getSilMean() ;
    public native VectorFloat getVoiceMean() ;

    /**
     * Silence and voice statistics are set in one call, each as a mean, an isd and a mass.
     */
    public native void setMeans ( VectorFloat silMean, VectorFloat silIsd, float silMass, 
        VectorFloat voiceMean, VectorFloat voiceIsd, float voiceMass) ;

    public native void clear() ;
    public native void setScheme ( int scheme) ;
    public native void update() ;

    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        final public Class getType() {
            return FeatNormMassWeight.class ;
        }

        /**
         * weight is the 1-d feature described at the constructor.
         */
        public Object buildObject( Feature src, Feature weight, boolean isBase) throws Throwable {
            String name ;
            float defaultMass, maxMass ;
            int lookAheadN, scheme, updateN ;

            name = getAttribute( "name", false) ;
            updateN = getIntAttribute( "updateN", 0) ;
            lookAheadN = getIntAttribute( "lookAheadN", 0) ;
            defaultMass = getFloatAttribute( "defaultMass", 200.f) ;
            maxMass = getFloatAttribute( "maxMass", 2000.f) ;
            // scheme defaults to 1 and is passed to setScheme unchecked.
            scheme = getIntAttribute( "scheme", 1) ;

            // lookAheadN is fixed at construction; the remaining settings are applied afterwards.
            FeatNormMassWeight feat = new FeatNormMassWeight( src, weight, lookAheadN) ;

            if ( name != null) feat.setName( name) ;

            feat.setUpdateN( updateN) ;
            feat.setDefaultMass( defaultMass) ;
            feat.setMaxMass( maxMass) ;
            feat.setScheme( scheme) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
