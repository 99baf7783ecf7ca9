package com.talmezo.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Native object that a resource manager can install; it describes itself with an object descriptor.
 */
public class IInstallable extends RefObject {

	protected IInstallable( long objectPointer ) {
		super( objectPointer );
	}

	public native IObjectDescriptor getObjectDescriptor();

} // END PUBLIC CLASS IInstallable
