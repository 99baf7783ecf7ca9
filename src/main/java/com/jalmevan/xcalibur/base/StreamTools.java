package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Groups static native helpers for copying between streams, reading whole inputs into byte arrays,
 * and saving or loading float and int matrices. The class is final and its only constructor is
 * private, so it is never instantiated or subclassed outside itself.
 */
public final class StreamTools extends RefObject {
    
    private StreamTools( long cptr ) {
      super( cptr );
    }
    
    public native static void feed( IInputStream input, IOutputStream output );

    public native static byte[] readData( IInputStream input );

    /**
     * Same as readData(input), with an extra int bound named maxSize.
     */
    public native static byte[] readData( IInputStream input, int maxSize );

    /**
     * Each save method has a load counterpart that takes an ObjectInputStream in place of the
     * ObjectOutputStream.
     */
    public native static void saveMatrixFloat( 
        ObjectOutputStream stream, MatrixFloat matrix );

    public native static MatrixFloat loadMatrixFloat( 
        ObjectInputStream stream );

    public native static void saveMatrixInt( 
        ObjectOutputStream stream, MatrixInt matrix );

    public native static MatrixInt loadMatrixInt( 
        ObjectInputStream stream );

}
