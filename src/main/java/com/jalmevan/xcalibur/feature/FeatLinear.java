/*
 * Creates a native linear-transform feature over a source in one of three ways: from a matrix file
 * name, from an in-memory MatrixFloat, or from an output dimension alone. The matrix can later be
 * replaced through setMatrix or setIdentityMatrix. The Descriptor has two builders: one chooses
 * between the file form and the dimension-only form from the "matrix" attribute, and the other
 * takes a matrix its caller already holds.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

// FeatLinear - Linear transformation (matrix product) of the input feature.

public class FeatLinear extends Feature {

    public FeatLinear ( Feature src, String matrixFN, int dimN) {
        super( FeatLinear_( src, matrixFN, dimN)) ;
    }
    /**
     * The three native factories differ only in parameter types, and each returns the handle that
     * is passed to Feature's constructor.
     */
    private static native long FeatLinear_( Feature src, String matrixFN, int dimN) ;

    public FeatLinear ( Feature src, MatrixFloat matrix, int dimN) {
        super( FeatLinear_( src, matrix, dimN)) ;
    }
    private static native long FeatLinear_( Feature src, MatrixFloat matrix, int dimN) ;

    public FeatLinear ( Feature src, int outDimN) {
        super( FeatLinear_( src, outDimN)) ;
    }
    private static native long FeatLinear_( Feature src, int outDimN) ;

    protected FeatLinear ( long handle) { super( handle) ; }

    public native int getDimN() ;
    public native Feature[] getSourceFeatures() ;
    public native float getFramesPerSecond() ;
    public native void setMatrix ( MatrixFloat matrix) ;
    public native void setIdentityMatrix() ;

    public static class Descriptor extends Feature.Descriptor {

        private static final long serialVersionUID = 1L ;

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        public final Class<?> getType() {
            return FeatLinear.class ;
        }

        public Object buildObject ( Feature src, boolean isBase) throws Throwable {
            Object obj = null ;
            // dimN is 39 when the attribute is absent, in both builders.
            int  dimN = getIntAttribute( "dimN", 39) ;
            String name = getAttribute( "name") ;
            String matFN = getAttribute( "matrix") ;

            FeatLinear feat ;

            // A null or empty "matrix" attribute selects the dimension-only form; for example,
            // matrix="" with no dimN builds FeatLinear(src, 39).
            if ( matFN == null || matFN.isEmpty()) {
                feat = new FeatLinear( src, dimN) ;
            } else {
                // The log line is written only on the file path, and it is written before native
                // code reads the file, so it appears even if construction then throws.
                Log.getInfo().write( "<FeatLinear name=\""+name+" matrix=\""+matFN+"\"/>\n") ;
                // The attribute value goes through href2fileName before it reaches native code;
                // the raw attribute string is never passed.
                feat = new FeatLinear( src, href2fileName( matFN), dimN) ;
            }

            if ( name != null) feat.setName( name) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }

        /**
         * Takes a caller-supplied matrix; dimN and name still come from attributes, exactly as in
         * the file-based builder.
         */
        public Object buildObject ( Feature src, MatrixFloat mat, boolean isBase)
        		throws Throwable {
            int  dimN = getIntAttribute( "dimN", 39) ;
            String name = getAttribute( "name") ;
            FeatLinear feat ;

            // NOTE : any 'matrix' attribute is ignored here because the transform
            // matrix has been read seperately and is passed into the builder.
            feat = new FeatLinear( src, mat, dimN) ;

            if ( name != null) feat.setName( name) ;

            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }
    }
}
