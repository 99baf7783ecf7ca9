/*
 * Wraps a native feature built from a source, an integer melN and a double fmax, and optionally a
 * winFmin..winFmax range. The Java side keeps only the handle and asks native code for the
 * dimension, sources and frame rate. The Descriptor always uses the five-argument form and fills
 * every value from attributes or defaults.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatMel extends Feature {

    protected FeatMel ( long handle) { super( handle) ; }

    public FeatMel ( Feature src, int melN, double fmax) {
        super( FeatMel_( src, melN, fmax)) ;
    }
    protected static native long FeatMel_( Feature src, int melN, double fmax) ;

    public FeatMel ( Feature src, int melN, double fmax, double winFmin, double winFmax) {
        super( FeatMel_( src, melN, fmax, winFmin, winFmax)) ;
    }
    protected static native long FeatMel_( Feature src, int melN, double fmax, double winFmin, double winFmax) ;

    public native int getDimN() ;
    public native Feature[] getSourceFeatures() ;
    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        public final Class getType() { return FeatMel.class ; }

        public Object buildObject ( Feature src, boolean isBase) throws Throwable {
            Feature feat ;

            String name = getAttribute( "name", false) ;
            // The "dimN" attribute supplies the melN argument and defaults to 30.
            int dimN = getIntAttribute( "dimN", 30) ;
            double fmax = getDoubleAttribute( "fmax", 4000.) ;
            // winFmax defaults to the resolved fmax, not to 4000 directly: fmax="8000" with no
            // winFmax gives 8000 for both, and because winFmin defaults to 0 the default range is
            // 0..fmax.
            double winFmax = getDoubleAttribute( "winFmax", fmax) ;
            double winFmin = getDoubleAttribute( "winFmin", 0.) ;
            // Only the five-argument overload is reached from here, so the three-argument
            // constructor is used only by direct callers.
            feat = new FeatMel( src, dimN, fmax, winFmin, winFmax) ;

            if ( name != null) feat.setName( name) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
