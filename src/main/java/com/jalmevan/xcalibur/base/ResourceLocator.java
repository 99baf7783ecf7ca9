/*
 * Gathers native path, resource-location and environment-variable helpers. Every listed operation
 * is static, so none needs the handle that the public constructor creates.
 */
package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

public class ResourceLocator extends RefObject {

    private static native long ResourceLocator_();

    public ResourceLocator( ) { 
      super( ResourceLocator_() );
    }
    
    protected ResourceLocator( final long cptr ) {
      super( cptr );
    }

    /**
     * Takes a pattern string and returns the matches as a String array.
     */
    public static native String[] glob( String pattern );

    public static native String resolvePath( String path );

    public static native boolean isLegalName( String name );

    public static native String locateResource( 
        String dirName, String objectName, String objectType );

    public static native String getObjectPath( 
        String rootDirName, String objectName );

    public static native void makeObjectPath( 
        String dirName, String objectName );

    /**
     * This pairs with getEnv, which reads a value by the same name key.
     */
    public static native void setEnv( String name, String value );

    public static native String getEnv( String name );
    
}
