package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * The base class for classes which are tokenizer
 */
public abstract class Tokenizer extends RefObject {

    public native void eolIsSignificant( boolean flag ); 

    public native int nextToken( );

    public native int nextLexeme( );

    public native int getTtype( );

    public native double getNval( );

    public native String getSval( );

    /**
     * The type codes come from native getters, not Java constants. They cannot be used as switch
     * case labels.
     */
    public static native int getTTEOF( );

    public static native int getTTEOL( );

    public static native int getTTWORD( );

    public static native int getTTNUMBER( );

    /**
     * Returns a syntax table object
     * @return syntax table object
     */
    public native SyntaxTable getSyntaxTable( );

    protected Tokenizer( final long cptr ) {
      super( cptr );
    }
    
}
