/*
 * Creates a natively backed IOutputStream whose native factory takes an int size, with a fixed
 * default when none is given. isActive is a native query on the handle.
 */
package com.jalmevan.xcalibur.base;

public class MemoryOutputStream extends IOutputStream {

    private static native long MemoryOutputStream_( final int size );

    /**
     * The default passes 65536 as the size, which is the same as calling
     * MemoryOutputStream(65536).
     */
    public MemoryOutputStream( ) { 
      super( MemoryOutputStream_( 65536 ) );
    }

    public MemoryOutputStream( final int size ) { 
      super( MemoryOutputStream_( size ) );
    }

    protected MemoryOutputStream( final long cptr ) {
      super( cptr );
    }

    public native boolean isActive( );

}
