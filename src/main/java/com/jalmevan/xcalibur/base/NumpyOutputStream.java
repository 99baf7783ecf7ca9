package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Writes int or float data to an IOutputStream through a native handle. Six static factories
 * choose the element type and how the shape is given: as an int[] shape, as two sizes, or as one
 * size. The write overloads accept raw arrays, vectors or matrices, and getShape returns the shape
 * as int[].
 */
public class NumpyOutputStream extends RefObject {

    /**
     * The tensor factories take the whole shape as an array. For example, a 2 by 3 layout would be
     * passed as new int[]{2, 3}.
     */
    public static native NumpyOutputStream constructTensorIntStream( 
        IOutputStream outStream, int[] shape );
    public static native NumpyOutputStream constructMatrixIntStream( 
        IOutputStream outStream, int size1, int size2 );
    public static native NumpyOutputStream constructVectorIntStream( 
        IOutputStream outStream, int size );
    public static native NumpyOutputStream constructTensorFloatStream( 
        IOutputStream outStream, int[] shape );
    public static native NumpyOutputStream constructMatrixFloatStream( 
        IOutputStream outStream, int size1, int size2 );
    public static native NumpyOutputStream constructVectorFloatStream( 
        IOutputStream outStream, int size );

    protected NumpyOutputStream( long cptr ) {
      super( cptr );
    }

    /**
     * Java picks the overload by the argument's static type. A bare null matches several reference
     * overloads and does not compile without a cast.
     */
    public native void write( float[] obj );

    public native void write( int[] obj );

    public native void write( VectorFloat obj );

    public native void write( VectorInt obj );

    public native void write( MatrixFloat obj );

    public native void write( MatrixInt obj );

    public native int[] getShape( );

    public native void close( );

}
