package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A character set conversion held in a native object; CharSetProvider hands them out.
 */
public class CharSet extends RefObject
{
	protected CharSet(long handle)
	{
		super(handle);
	}
}
