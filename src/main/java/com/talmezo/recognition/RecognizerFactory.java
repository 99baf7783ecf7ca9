package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.base.IResourceManager;

/**
 * Static-only factory: the constructor is private, so Java code never creates an instance.
 */
public final class RecognizerFactory extends RefObject {

	private RecognizerFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static String[] listAvailable( IResourceManager resourceManager );

} // END PUBLIC CLASS RecognizerFactory
