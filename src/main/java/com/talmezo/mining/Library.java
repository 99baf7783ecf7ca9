package com.talmezo.mining;

public class Library {

	static { // Initializes the recognition library on class load
		com.jalmevan.xcalibur.recognition.Library.init();
	}

	/**
	 * The body is empty; calling it loads the class, which runs the static block once.
	 */
	public static void init() {}

} // END PUBLIC CLASS Library
