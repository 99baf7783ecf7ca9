package com.talmezo.recognition;

/**
 * Iterator over a confidence graph.
 */
public class IConfidenceGraphIterator extends IGraphIterator {

	protected IConfidenceGraphIterator( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IConfidenceGraphIterator
