/*
 * Wraps a Java String as a natively backed IReader.
 */
package com.jalmevan.xcalibur.base;

public class StringReader extends IReader {
    
    private static native long StringReader_( String text );

    public StringReader( String text ) { 
      super( StringReader_( text ) );
    }
    
    protected StringReader( final long cptr ) {
      super( cptr );
    }
    
}
