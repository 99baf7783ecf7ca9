package com.talmezo.nlp;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Value a script produced.
 */
public class IScriptValue extends RefObject {

	protected IScriptValue( long objectPointer ) {
		super( objectPointer );
	}

} // END PUBLIC CLASS IScriptValue
