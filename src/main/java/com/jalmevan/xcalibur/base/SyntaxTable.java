package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Holds a native table of character classes for the tokenizers. The no-argument constructor
 * creates it, and preset methods reset it or load whole syntaxes. Setters put single characters
 * into classes such as comment, quote, token, whitespace or bracket, and matching isX methods
 * query them. User classes are numbered with an int and are given either one char or a begin and
 * end char range.
 */
public class SyntaxTable extends RefObject {
    private static native long SyntaxTable_( );

    public SyntaxTable() {
      super( SyntaxTable_() );
    }

    public native void resetSyntax( );

    public native void defaultSyntax( );

    public native void tclListSyntax( );

    public native void plainSyntax( );

    public native void commentChar( char ch );

    public native void ordinaryChar( char ch );

    public native void quoteChar( char ch );

    public native void tokenChar( char ch );

    public native void whitespaceChar( char ch );

    public native void closeBracketChar( char ch );

    public native void openBracketChar( char ch );

    public native boolean isCommentChar( char ch );

    public native boolean isOrdinaryChar( char ch );

    public native boolean isQuoteChar( char ch );

    public native boolean isWhitespaceChar( char ch );

    public native boolean isCloseBracketChar( char ch );

    public native boolean isOpenBracketChar( char ch );

    public native int getUserClass( );

    /**
     * The range overload takes beginRange and endRange where this one takes a single char.
     */
    public native void userClass( int cls, char ch );

    public native void userClass( int cls, char beginRange, char endRange );

    public native boolean isUserClass( int cls, char ch );

    /**
     * This overload checks a whole String rather than one char.
     */
    public native boolean isUserClass( int cls, String text );


    protected SyntaxTable( long cptr ) {
      super( cptr );
    }
    
}
