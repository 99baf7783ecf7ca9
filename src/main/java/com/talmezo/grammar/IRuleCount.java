/*
 * A rule node that extends IRule. It exposes a count, a minimum and maximum iteration bound and
 * one wrapped rule through native getters and setters. The iteration bounds are shorts, so a
 * caller can't pass a value above 32767.
 */
package com.talmezo.grammar;

public class IRuleCount extends IRule {

	protected IRuleCount( long objectPointer ) {
		super( objectPointer );
	}

	public native void setCount( int count );

	public native int getCount();

	public native short getMinIterations();

	public native void setMinIterations( short minIterations );

	public native short getMaxIterations();

	public native void setMaxIterations( short maxIterations );

	public native IRule getRule();

	public native void setRule( IRule rule );

} // END PUBLIC CLASS IRuleCount
