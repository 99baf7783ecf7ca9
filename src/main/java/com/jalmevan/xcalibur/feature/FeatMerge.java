/*
 * Combines an array of source features into one native feature, optionally restricted by an int
 * array subSetL passed to native code. The Descriptor takes the whole source array from its caller
 * and picks the constructor according to whether a "cut" attribute yields an array.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatMerge extends Feature {
    protected FeatMerge ( long handle) { super( handle) ; }

    public FeatMerge ( Feature[] srcL) {
        super( FeatMerge_( srcL)) ;
    }
    protected static native long FeatMerge_( Feature[] srcL) ;

    public FeatMerge ( Feature[] srcL, int[] subSetL) {
        super( FeatMerge_( srcL, subSetL)) ;
    }
    protected static native long FeatMerge_( Feature[] srcL, int[] subSetL) ;

    public native int getDimN() ;
    public native Feature[] getSourceFeatures() ;
    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {
        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        @Override
        public final Class getType() { return FeatMerge.class ; }

        /**
         * Takes an array of sources rather than a single source, unlike the other descriptors.
         */
        public Object buildObject ( Feature[] srcL, boolean isBase) throws Throwable {
            Object obj = null ;
            String name = getAttribute( "name", false) ;
            int[] subSetL = getIntArrayAttribute( "cut") ;
            FeatMerge feat ;

            // Only a null result selects the plain form. Any non-null array, including an empty
            // one, goes to the subset form unchanged.
            if ( subSetL == null) {
                feat = new FeatMerge( srcL) ;
            } else {
                feat = new FeatMerge( srcL, subSetL) ;
            }

            if ( name != null) feat.setName( name) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
