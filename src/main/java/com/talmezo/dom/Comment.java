package com.talmezo.dom;

public class Comment extends Node {
	/** Get the data contained in the comment. */
	public native String getData();

    /**
     * Protected, so callers get instances from Document.createComment rather than wrapping a
     * handle themselves.
     */
    protected Comment(long handle) {
        super(handle);
    }
}
