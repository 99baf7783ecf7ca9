/*
 * Builds an IInputStream from a given MemoryOutputStream by handing it to a native factory. The
 * resulting handle goes to the IInputStream constructor.
 */
package com.jalmevan.xcalibur.base;

public class MemoryOutputStreamReader extends IInputStream {

    private static native long MemoryOutputStreamReader_( 
        MemoryOutputStream outputStream );

    public MemoryOutputStreamReader( 
        MemoryOutputStream outputStream ) { 
      super( MemoryOutputStreamReader_( outputStream ) );
    }
    
    protected MemoryOutputStreamReader( final long cptr ) {
      super( cptr );
    }
    
}
