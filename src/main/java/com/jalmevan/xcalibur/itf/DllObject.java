package com.jalmevan.xcalibur.itf;

/**
 * Base class of the wrappers whose native objects live in the engine's shared library;
 * the ITF compiler marshals its subclasses on the RefPObject path.
 */
public class DllObject extends RefObject
{
	protected DllObject( long objPtr)
	{
		super( objPtr);
	}
}
