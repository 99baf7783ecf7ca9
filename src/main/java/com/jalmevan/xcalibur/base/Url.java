/*
 * Wraps a natively parsed URL. It can be built empty, from text, as a copy of another Url, or as a
 * prefix (String or Url) plus a path. Getters read the protocol, user, password, host, port, path,
 * query and fragment from the handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class Url extends RefObject {

    /**
     * FILE, HTTP and FTP take the values 0, 1 and 2, PROTOCOL_COUNT is 3 (one past them), and
     * PROTOCOL_UNKNOWN is 4.
     */
    public static final int PROTOCOL_FILE = 0;
    public static final int PROTOCOL_HTTP = 1;
    public static final int PROTOCOL_FTP = 2;
    public static final int PROTOCOL_COUNT = 3;
    public static final int PROTOCOL_UNKNOWN = 4;
        
    public Url( ) { 
      super( Url_( ) );
    }
    
    private static native long Url_( );

    public Url( String prefix, String path ) { 
      super( Url_( prefix, path ) );
    }

    private static native long Url_( String prefix, String path );

    /**
     * Overloads take either a String or a Url first, so a literal null prefix, as in new Url(null,
     * path), is ambiguous and needs a cast. The same applies to new Url(null).
     */
    public Url( Url prefix, String path ) { 
      super( Url_( prefix, path ) );
    }

    private static native long Url_( Url prefix, String path );

    public Url( String text ) { 
      super( Url_( text ) );
    }

    private static native long Url_( String text );

    public Url( Url url ) { 
      super( Url_( url ) );
    }

    private static native long Url_( Url url );

    
    /**
     * The long parameter keeps this handle constructor apart from the String and Url overloads.
     */
    protected Url( final long cptr ) {
      super( cptr );
    }

    public native String getContent( );

    /**
     * Returns a plain int, unlike getProtocolName, which returns the protocol as a String.
     */
    public native int getProtocol( );

    public native String getProtocolName( );

    public native String getUser( );

    public native String getPassword( );

    public native String getHost( );

    public native int getPortNum( );

    public native String getPath( );

    public native String getQuery( );

    public native String getFragment( );

    public native String toString( );    

}
