package com.talmezo.generation;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.grammar.IGrammarSet;

/**
 * Static factory that binds a new Generator to the given grammar set.
 */
public class GeneratorFactory extends RefObject {
	/** Construct a new Generator from the specified grammar set. */
	public static native Generator construct(IGrammarSet grammarSet);

    protected GeneratorFactory(long handle) {
        super(handle);
    }
}
