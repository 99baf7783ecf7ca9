/*
 * Wraps a natively held report object. It is built empty or obtained from the static memoryDump,
 * and toString renders it natively.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class MemoryReport extends RefObject {
    
    private static native long MemoryReport_( );

    public MemoryReport( ) { 
      super( MemoryReport_( ) );
    }
    
    protected MemoryReport( long cptr ) {
      super( cptr );
    }
    
    public native String toString( );  
    
    public static native MemoryReport memoryDump();
}
