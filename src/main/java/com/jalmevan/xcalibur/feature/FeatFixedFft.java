/*
 * Wraps a natively built feature made from one source feature and an integer fftN; the Java object
 * keeps only the handle returned by the native factory, and getSourceFeatures, getDimN and
 * getFramesPerSecond are answered natively. The nested Descriptor reads fftN (256 when absent) and
 * an optional name from XML attributes, builds the feature, and passes it to setObject only when
 * isBase is true before handing it to buildNodes.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatFixedFft extends Feature
{
    protected FeatFixedFft ( long handle) {
        super( handle) ;
    }

    public FeatFixedFft ( Feature src, int fftN) {
        super( FeatFixedFft_( src, fftN)) ;
    }

    static private native long FeatFixedFft_ ( Feature src, int fftN) ;
    public native Feature[] getSourceFeatures() ;
    public native int getDimN() ;
    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {
        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        public final Class getType() { return FeatFixedFft.class ; }

        public Object buildObject ( Feature src, boolean isBase) throws Throwable {
            Feature feat ;
            String name = getAttribute( "name", false) ;
		      int fftN = getIntAttribute( "fftN", 256) ;
		      feat = new FeatFixedFft( src, fftN) ;

		      if ( name != null) feat.setName( name) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
