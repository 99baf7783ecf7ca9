package com.jalmevan.xcalibur.base;

/**
 * Plain colorizer: returns the text unchanged. Subclasses such as XTermColors add the colours.
 */
public class Colorizer {

	public enum Color { Black, Red, Green, Yellow, Blue, Magenta, Cyan, White }

	public String colorize(String text, Color foreground) {
		return text;
	}

	public String colorize(String text, Color foreground, Color background) {
		return text;
	}
}
