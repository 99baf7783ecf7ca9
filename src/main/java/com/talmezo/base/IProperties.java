/*
 * Java face of a native property set, with every operation done in native code on the handle
 * passed up to RefObject. Values are kept under string keys in three typed kinds: string, float
 * and int. Each kind has its own set overload, a list method, and a has/get pair.
 */
package com.talmezo.base;

import com.jalmevan.xcalibur.itf.RefObject;

public
class IProperties extends RefObject
{
    protected IProperties( long cppPtr )  
    {
      super( cppPtr );
    }
    
    public native void set( String property,String value );

    public native void set( String property, float value );

    public native void set( String property, int value );

    public native void unset( String property );

    public native String [] listStringProperties();

    public native String [] listFloatProperties();

    public native String [] listIntProperties();

    /**
     * Takes no type, unlike hasString, hasFloat and hasInt, which each check a single kind.
     */
    public native boolean hasProperty( String property );

    public native boolean hasString( String property );

    public native String getString( String property );

    public native boolean hasFloat( String property );

    public native float getFloat( String property );

    public native boolean hasInt( String property );

    public native int getInt( String property );

}
