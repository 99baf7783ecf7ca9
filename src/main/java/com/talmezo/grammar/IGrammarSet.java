/*
 * A handle to a grammar set held outside Java, reached through the pointer kept by RefObject.
 * Every member except the constructor is native, so lookups, removal, copying, merging, locking
 * checks and the grammar path are all handled in native code.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.itf.RefObject;

public class IGrammarSet extends RefObject {

	/**
	 * Protected, so outside this package only a subclass can wrap a pointer. The constructor does
	 * nothing but pass the pointer up to RefObject.
	 */
	protected IGrammarSet( long objectPointer ) {
		super( objectPointer );
	}

	public native boolean isLocked();

	public native IRuleGrammar getGrammar( String name );

	public native String[] listGrammars();

	public native String[] listTopLevelGrammars();

	public native void removeGrammar( String name );

	public native boolean contains( String name );

	public native IGrammarSet copy();

	public native void merge( IGrammarSet other );

	public native boolean isTopLevel( String n );

	public native String checkDefinition();

	public native String getGrammarPath();

	public native void setGrammarPath( String grammarPath );

} // END PUBLIC CLASS IGrammarSet
