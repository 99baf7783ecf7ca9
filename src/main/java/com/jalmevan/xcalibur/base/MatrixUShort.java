/*
 * Exposes a natively stored two-dimensional matrix whose elements are written from Java as short
 * and read back as int. Construction follows the same path as the other matrix wrappers: a static
 * native factory returns a handle that goes to DllObject. Sizing, filling, transposing, arithmetic
 * and element access are all native calls on that handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class MatrixUShort extends DllObject {
    public static native long MatrixUShort_();

    public static native long MatrixUShort_( int size1, int size2 );

    public MatrixUShort( ) { 
      super( MatrixUShort_( ) );
    }
    
    public MatrixUShort( int size1, int size2 ) { 
      super( MatrixUShort_( size1, size2 ) );
    }
    
    /**
     * Wraps a native handle that already exists instead of allocating through MatrixUShort_.
     */
    protected MatrixUShort( long cptr ) {
      super( cptr );
    }

    public native int size1( );

    public native int size2( );

    public native MatrixUShort resize( int size1, int size2 );

    public native MatrixUShort resize( int size1, int size2, short init );

    public native MatrixUShort resize( MatrixUShort matrix );

    public native MatrixUShort adjust( int size1, int size2 );

    public native MatrixUShort adjust( int size1, int size2, short init );

    public native MatrixUShort adjust( MatrixUShort matrix );

    /**
     * An int literal needs a cast, as in init((short) 5). Java does not narrow an int argument to
     * short in a method call, so init(5) does not compile.
     */
    public native MatrixUShort init( short value );

    public native MatrixUShort diag( short value );

    public native MatrixUShort trp( );

    public native MatrixUShort trp( MatrixUShort matrix );

    public native MatrixUShort add( MatrixUShort matrix1, MatrixUShort matrix2 );

    public native MatrixUShort add( 
        short scalar1, MatrixUShort matrix1, short scalar2, MatrixUShort matrix2 );

    public native MatrixUShort sub( MatrixUShort matrix1, MatrixUShort matrix2 );

    public native MatrixUShort prod( MatrixUShort matrix1, MatrixUShort matrix2 );

    public native MatrixUShort div( MatrixUShort matrix1, MatrixUShort matrix2 );

    /**
     * get returns int while set takes short, so a value read here must be cast to short before it
     * is passed to set.
     */
    public native int get( int i, int j );

    public native int set( int i, int j, short v );

    public native VectorUShort getRow( final int row );

    public native VectorUShort getCol( final int col );

    public native String toString( );

}
