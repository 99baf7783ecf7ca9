package com.talmezo.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Word graph a recognition context can decode with.
 */
public class IGraph extends RefObject {

	protected IGraph( long objectPointer ) {
		super( objectPointer );
	}

	public native void load( ObjectInputStream in );

} // END PUBLIC CLASS IGraph
