/*
 * Wraps a native random-number source created with or without a double seed. Drawing from a range
 * or distribution, reseeding and multinomial selection are native calls on the handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class Random extends RefObject {

    /**
     * The factory is public, so a raw handle can also be made without building a Random.
     */
    public static native long Random_(); 

    public static native long Random_( double seed ); 

    public Random( ) { 
      super( Random_( ) );
    }

    public Random( double seed ) { 
      super( Random_( seed ) );
    }
    

    protected Random( long cptr ) {
      super( cptr );
    }

    public native void init( double seed );

    public native double uniform( double upper );

    public native double uniform( double lower, double upper );

    public native double uniformFast( double lower, double upper );

    public native double gauss( double mean, double sigma );

    public native int multinomial( VectorDouble vector );

    /**
     * Unlike init, this is static and bound to no instance handle.
     */
    public native static void useSeed( double seed );
            
}
