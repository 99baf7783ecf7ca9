package com.talmezo.recognition;

/**
 * Iterator over a result graph.
 */
public class IResultGraphIterator extends IGraphIterator {

	protected IResultGraphIterator( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IResultGraphIterator
