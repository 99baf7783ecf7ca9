/*
 * Creates a Tokenizer over text given either as a String or as a StringCharacterIterator, each
 * with an optional SyntaxTable. Each constructor forwards its arguments to the native factory
 * overload of the same shape, and changeString swaps in new text on the existing handle.
 */
package com.jalmevan.xcalibur.base;

public class StringTokenizer extends Tokenizer {

	/**
	 * The four factory overloads differ only by parameter types, so the constructor's argument
	 * types choose which one runs.
	 */
	private static native long StringTokenizer_( 
        String text );

    public StringTokenizer( String text ) { 
      super( StringTokenizer_( text ) );
    }
    
	private static native long StringTokenizer_( 
        String text, SyntaxTable syntaxTable );

    public StringTokenizer( 
        String text, SyntaxTable syntaxTable ) { 
      super( StringTokenizer_( text, syntaxTable ) );
    }
    
	private static native long StringTokenizer_( 
        StringCharacterIterator iterator );

    public StringTokenizer( StringCharacterIterator iterator ) { 
      super( StringTokenizer_( iterator ) );
    }
    
	private static native long StringTokenizer_( 
        StringCharacterIterator iterator, SyntaxTable syntaxTable );

    public StringTokenizer( 
        StringCharacterIterator iterator, SyntaxTable syntaxTable ) { 
      super( StringTokenizer_( iterator, syntaxTable ) );
    }
    
    public native void changeString( final String s );

    protected StringTokenizer( long cptr ) {
      super( cptr );
    }
    
}
