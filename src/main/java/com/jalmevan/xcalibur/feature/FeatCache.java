package com.jalmevan.xcalibur.feature;

/**
 * A feature that keeps the frames of its source, so the same utterance can be read again.
 */
public class FeatCache extends Feature {
	/**
	 * Wraps an existing native peer handle.
	 */
	protected FeatCache(long peer) {
		super(peer);
	}

	/**
	 * Rewinds to the first cached frame, so the next nextFrame starts the utterance again.
	 */
	public native void reset();
}
