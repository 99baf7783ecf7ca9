package com.talmezo.base;

/**
 * Properties describing an installable object.
 */
public class IObjectDescriptor extends IProperties {

	protected IObjectDescriptor( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IObjectDescriptor
