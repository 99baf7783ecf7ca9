/*
 * Builds an IWriter that writes to an IOutputStream using a given CharSet, created through a
 * native factory.
 */
package com.jalmevan.xcalibur.base;

public class OutputStreamWriter extends IWriter {
    
    private static native long OutputStreamWriter_( IOutputStream stream, CharSet charSet );

    public OutputStreamWriter( IOutputStream stream, CharSet charSet) { 
      super( OutputStreamWriter_( stream, charSet ) );
    }
    
    protected OutputStreamWriter( final long cptr ) {
      super( cptr );
    }
    
}
