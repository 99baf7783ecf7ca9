/*
 * Java wrapper whose no-argument constructor gets a handle from a static native factory and passes
 * it to RefObject.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.itf.RefObject;

public class PosteriorProvider extends RefObject
{
	/**
	 * Adopts an existing handle instead of calling the native factory.
	 */
	protected PosteriorProvider(long handle)
	{ super(handle); }
	
	/**
	 * Create a posterior provider.
	 */
	public PosteriorProvider()
	{ super(PosteriorProvider_()); }
	private static native long PosteriorProvider_();
}
