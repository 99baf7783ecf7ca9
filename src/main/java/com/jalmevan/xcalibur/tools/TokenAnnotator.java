/*
 * A ResultFilter whose native annotation rules each pair a type suffix and a properties string
 * with a regular expression.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.recognition.ResultFilter;

public class TokenAnnotator extends ResultFilter {

	public TokenAnnotator() {
		super(TokenAnnotator_());
	}

	private static native long TokenAnnotator_();

	protected TokenAnnotator(long handle) {
		super(handle);
	}

	public native void addAnnotationRule(String type_suffix, String properties,
			String regex);
}
