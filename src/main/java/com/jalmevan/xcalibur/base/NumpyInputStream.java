/*
 * Reads float or int vectors and matrices from an IInputStream through native code. The only
 * constructor is protected and takes a handle, so callers outside the package obtain instances
 * from construct. Each read takes the destination object as its argument.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class NumpyInputStream extends RefObject {

    public static native NumpyInputStream construct( IInputStream stream );

    protected NumpyInputStream( long cptr ) {
      super( cptr );
    }

    public native void read( VectorFloat obj );

    public native void read( VectorInt obj );

    public native void read( MatrixFloat obj );

    public native void read( MatrixInt obj );

    public native void close( );

    public native int[] getShape( );

}
