/*
 * A ResultFilter with an auto-punctuation setting that is chosen at construction and can be
 * changed later; the no-argument constructor enables it.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.recognition.ResultFilter;

public class TokenNormalizationFilter extends ResultFilter {

	public TokenNormalizationFilter() {
		super(TokenNormalizationFilter_(true));
	}

	public TokenNormalizationFilter(boolean autoPunct) {
		super(TokenNormalizationFilter_(autoPunct));
	}

	private static native long TokenNormalizationFilter_(boolean autoPunct);

	protected TokenNormalizationFilter(long handle) {
		super(handle);
	}
			
	public native void setAutoPunctEnabled(boolean val);
	public native boolean isAutoPunctEnabled();						           							
}
