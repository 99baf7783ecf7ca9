/*
 * Creates a Tokenizer that reads from an IReader, optionally using a SyntaxTable. Each constructor
 * calls the native factory overload with the same arguments.
 */
package com.jalmevan.xcalibur.base;

public class StreamTokenizer extends Tokenizer {

	private static native long StreamTokenizer_( IReader reader );

    public StreamTokenizer( IReader reader ) { 
      super( StreamTokenizer_( reader ) );
    }
    
	private static native long StreamTokenizer_( 
        IReader reader, SyntaxTable syntaxTable );

    public StreamTokenizer( 
        IReader reader, SyntaxTable syntaxTable ) { 
      super( StreamTokenizer_( reader, syntaxTable ) );
    }
    
    protected StreamTokenizer( long cptr ) {
      super( cptr );
    }
    
}
