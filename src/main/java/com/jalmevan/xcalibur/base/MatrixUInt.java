/*
 * Exposes a natively stored two-dimensional matrix whose element values cross into Java as int.
 * Both public constructors get a handle from a static native factory and pass it to DllObject, and
 * every other method is a native call on that handle. These calls cover sizing, filling,
 * transposing, arithmetic over two operand matrices, element access, and reading a row or column
 * as a VectorUInt.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.DllObject;

public class MatrixUInt extends DllObject {
    public static native long MatrixUInt_();

    public static native long MatrixUInt_( int size1, int size2 );

    public MatrixUInt( ) { 
      super( MatrixUInt_( ) );
    }
    
    public MatrixUInt( int size1, int size2 ) { 
      super( MatrixUInt_( size1, size2 ) );
    }
    
    /**
     * Wraps a native handle that already exists instead of creating a new matrix through
     * MatrixUInt_.
     */
    protected MatrixUInt( final long cptr ) {
      super( cptr );
    }

    public native int size1( );

    public native int size2( );

    public native MatrixUInt resize( int size1, int size2 );

    public native MatrixUInt resize( int size1, int size2, int init );

    public native MatrixUInt resize( MatrixUInt matrix );

    public native MatrixUInt adjust( int size1, int size2 );

    public native MatrixUInt adjust( int size1, int size2, int init );

    public native MatrixUInt adjust( MatrixUInt matrix );

    public native MatrixUInt init( int value );

    public native MatrixUInt diag( int value );

    public native MatrixUInt trp( );

    public native MatrixUInt trp( MatrixUInt matrix );

    /**
     * The overloads are picked by argument count: this one takes just the two matrices, and the
     * next one also takes an int scalar beside each matrix.
     */
    public native MatrixUInt add( MatrixUInt matrix1, MatrixUInt matrix2 );

    public native MatrixUInt add( 
        int scalar1, MatrixUInt matrix1, int scalar2, MatrixUInt matrix2 );

    public native MatrixUInt sub( MatrixUInt matrix1, MatrixUInt matrix2 );

    public native MatrixUInt prod( MatrixUInt matrix1, MatrixUInt matrix2 );

    public native MatrixUInt div( MatrixUInt matrix1, MatrixUInt matrix2 );

    /**
     * Element values are Java int, which is signed 32-bit, so any value handed over or returned
     * must fit that range.
     */
    public native int get( final int i, final int j );

    public native int set( final int i, final int j, final int v );

    public native VectorUInt getRow( final int row );

    public native VectorUInt getCol( final int col );

    public native String toString( );

}
