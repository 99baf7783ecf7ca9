package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterates over the nodes and arcs of a graph.
 */
public class IGraphIterator extends RefObject {

	protected IGraphIterator( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IGraphIterator
