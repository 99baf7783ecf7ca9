/*
 * Wraps a native iterator over a Java String. It can be created at the start of the text, at a
 * given position, or within a begin and end range. Movement and position queries are native calls
 * on the handle.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class StringCharacterIterator extends RefObject {

    private static native long StringCharacterIterator_( String text );

    public StringCharacterIterator( String text ) {
      super( StringCharacterIterator_( text ) );
    }
    
    private static native long StringCharacterIterator_(
        String text, int position );

    public StringCharacterIterator( String text, int position ) {
      super( StringCharacterIterator_( text, position ) );
    }

    private static native long StringCharacterIterator_(
        String text, int position, int beginIndex, int endIndex );

    /**
     * This constructor has no access modifier, so only classes in this package can use the ranged
     * form.
     */
    StringCharacterIterator( String text, int position, int beginIndex, int endIndex )
    {
      super( StringCharacterIterator_( text, position, beginIndex, endIndex ) );
    }

    /**
     * DONE is a native method, not a constant, so comparing a returned char against it costs a
     * native call each time.
     */
    public native char DONE( );
    
    public native char current( );

    public native int getIndex( );

    public native int getBeginIndex( );

    public native int getEndIndex( );

    public native char first( );

    public native char last( );

    public native char next( );

    public native char previous( );

    public native char setIndex( int position );
    
    /**
     * The argument is a long, so it does not clash with the (String, int) overload.
     */
    protected StringCharacterIterator( long cptr ) {
      super( cptr );
    }
}
