/*
 * Reads typed primitive values and strings natively from a wrapped IInputStream. The public
 * constructor remembers the wrapped stream so that close shuts both the wrapper and the stream
 * beneath it.
 */
package com.jalmevan.xcalibur.base;

public class ObjectInputStream extends IInputStream {

    /**
     * Holds the stream given to the public constructor. It stays null when the object is built
     * from a raw handle.
     */
    private IInputStream stream_ = null;

    private static native long ObjectInputStream_( IInputStream stream );

    public ObjectInputStream( IInputStream stream ) { 
      super( ObjectInputStream_( stream ) );
      stream_ = stream;
    }
    
    protected ObjectInputStream( long cptr ) {
      super( cptr );
    }
    
    /**
     * Closes this stream first and then the wrapped one. For handle-built instances stream_ is
     * null, so only this stream is closed.
     */
    public void close( ) {
      super.close();
      if (stream_ != null) {
        stream_.close();
      }
    }

    /**
     * readBool returns a byte rather than a Java boolean, so callers compare the result
     * themselves.
     */
    public native byte readBool( );

    public native byte readChar( );  

    public native byte readUChar( );  

    public native short readShort( );  

    public native short readUShort( );  

    public native int readInt( );  

    /**
     * The unsigned readers return the same signed Java types as their signed counterparts, int for
     * readUInt and long for readULong.
     */
    public native int readUInt( );  

    public native long readLong( );  

    public native long readULong( );  

    public native float readFloat( );  

    public native double readDouble( );  

    public native String readString( );  
}
