package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * The RefSignal class implements a signal that can be waited for.
 */
public class RefSignal extends RefObject  {
    
    public static native long RefSignal_( );

    /**
     * Default constructor
     */
    public RefSignal( ) { 
      super( RefSignal_( ) );
    }
    
    protected RefSignal( long cptr ) {
      super( cptr );
    }
    
    public native void sigwait( );
    
    /**
     * Returns void, so the caller cannot tell from the result whether the signal came or the
     * timeout ran out.
     */
    public native void sigwait( int timeout );
      
    public native void eatup( ); 
    
    public native void signal( );
}
