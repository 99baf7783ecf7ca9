/*
 * construct returns an IWriter built natively from a CharSet, not a StdOutWriter. The public
 * constructor only wraps a given handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class StdOutWriter extends RefObject {

    public static native IWriter construct( CharSet charSet );

    public StdOutWriter( final long cptr ) {
      super( cptr );
    }
    
}
