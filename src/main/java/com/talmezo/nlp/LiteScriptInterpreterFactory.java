/*
 * Static-only native factory whose no-argument construct returns an IScriptInterpreter; the
 * private constructor keeps other classes from instantiating it.
 */
package com.talmezo.nlp;

import com.jalmevan.xcalibur.itf.RefObject;

public final class LiteScriptInterpreterFactory extends RefObject {

	private LiteScriptInterpreterFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IScriptInterpreter construct();

} // END PUBLIC CLASS LiteScriptInterpreterFactory
