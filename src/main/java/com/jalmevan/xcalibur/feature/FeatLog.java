/*
 * Wraps a native feature built from one source, either with an explicit output dimension or
 * without one. The Descriptor chooses between the two native factories from the "dimN" attribute,
 * then names the result and attaches it the same way the other descriptors do.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatLog extends Feature {
    protected FeatLog ( long handle) { super( handle) ; }

    public FeatLog ( Feature src, int outDimN) {
        super( FeatLog_( src, outDimN)) ;
    }
    protected static native long FeatLog_( Feature src, int outDimN) ;

    public FeatLog ( Feature src) {
        super( FeatLog_( src)) ;
    }
    protected static native long FeatLog_( Feature src) ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;        
        }
        
        final public Class<?> getType() {
            return FeatLog.class ;
        }

        public Object buildObject ( Feature src, boolean isBase) throws Throwable {
            Feature feat ;
            String name = getAttribute( "name", false) ;
            // -1 marks an absent dimN. Any value that is not above zero, including an explicit 0
            // or a negative number, falls through to the single-argument form, so dimN="0" acts
            // like no attribute.
            int dimN = getIntAttribute( "dimN", -1) ;
            if ( dimN > 0) feat = new FeatLog( src, dimN) ; else feat = new FeatLog( src) ;
            if ( name != null) feat.setName( name) ;
    
            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;
    
            return feat ;
        }

        /**
         * A fixed serialVersionUID keeps Java deserialization from rejecting descriptors when the
         * class changes in ways that keep the serialized form compatible.
         */
        private static final long serialVersionUID = -5168447974561536822L ;
    }
}
