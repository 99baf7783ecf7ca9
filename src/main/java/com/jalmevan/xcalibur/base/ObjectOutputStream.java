/*
 * Writes typed primitive values and strings natively to a wrapped IOutputStream. Each public
 * writeX method forwards to a private native write overload of the matching parameter type.
 * Strings go straight to a public native write.
 */
package com.jalmevan.xcalibur.base;

public class ObjectOutputStream extends IOutputStream {

    private static native long ObjectOutputStream_( IOutputStream stream );

    public ObjectOutputStream( IOutputStream stream ) { 
      super( ObjectOutputStream_( stream ) );
    }
    
    protected ObjectOutputStream( long cptr ) {
      super( cptr );
    }

    /**
     * The wrapper fixes which native overload runs. Because v is declared boolean, write(v)
     * resolves to write(boolean), and the same holds for each wrapper below it.
     */
    public void writeBoolean( final boolean v ) { write( v ); }

    private native void write( boolean value );  

    public void writeByte( final byte v ) { write( v ); }  

    private native void write( byte value );  

    public void writeShort( final short v ) { write( v ); }  

    private native void write( short value );  

    public void writeInt( final int v ) { write( v ); }  

    private native void write( int value );  

    public void writeLong( final long v ) { write( v ); }  

    private native void write( long value );  

    public void writeFloat( final float v ) { write( v ); }  

    private native void write( float value );  

    public void writeDouble( final double v ) { write( v ); }  

    private native void write( double value );  

    public native void write( String value );  
    
}
