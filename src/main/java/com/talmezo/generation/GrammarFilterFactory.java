/*
 * Offers a static native construct that returns an IGrammarFilter; its constructor just hands the
 * handle to RefObject.
 */
package com.talmezo.generation;

import com.jalmevan.xcalibur.itf.RefObject;

public class GrammarFilterFactory extends RefObject {
	/** Construct an IGrammarFilter. */
	public static native IGrammarFilter construct();

    protected GrammarFilterFactory(long handle) {
        super(handle);
    }
}
