/*
 * Base for native objects that carry a settable name. Its only constructor is protected and takes
 * a handle, so code outside this package gets instances through subclasses.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class NamedResource extends RefObject {

    public native void setResourceName( String name );

    public native String getResourceName( );
    
    protected NamedResource( long cptr ) {
      super( cptr );
    }
    
}
