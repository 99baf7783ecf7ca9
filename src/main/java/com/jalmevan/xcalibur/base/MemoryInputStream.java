/*
 * Wraps a Java byte array as a natively backed IInputStream, and rewind is a native call on that
 * same handle.
 */
package com.jalmevan.xcalibur.base;

public class MemoryInputStream extends IInputStream {

    private static native long MemoryInputStream_( byte[] data );

    public MemoryInputStream( byte[] data ) { 
      super( MemoryInputStream_( data ) );
    }
    
    protected MemoryInputStream( final long cptr ) {
      super( cptr );
    }
    
    public native void rewind( );    
}
