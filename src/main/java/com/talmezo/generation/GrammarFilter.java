package com.talmezo.generation;

/**
 * construct() here returns the concrete type, while GrammarFilterFactory.construct returns only
 * IGrammarFilter.
 */
public class GrammarFilter extends IGrammarFilter {
	/** Construct a GrammarFilter. */
	public static native GrammarFilter construct();

	/** Set flag that indicates whether or not to ignore tags that are undefined during sequence generation. */
	public native void setIgnoreUndefinedTags(boolean ignore);
	public native boolean getIgnoreUndefinedTags();

    protected GrammarFilter(long handle) {
        super(handle);
    }
}
