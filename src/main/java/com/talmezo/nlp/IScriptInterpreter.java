package com.talmezo.nlp;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Interpreter of the scripts that grammar tags carry.
 */
public class IScriptInterpreter extends RefObject {

	protected IScriptInterpreter( long objectPointer ) {
		super( objectPointer );
	}

	public native void defineVariable( String name, String value );

} // END PUBLIC CLASS IScriptInterpreter
