package com.talmezo.nlp;

/**
 * Class whose static initializer ensures the libraries this module needs are initialised.
 */
public class Library
{
	static {
		com.jalmevan.xcalibur.base.Library.init();
		com.jalmevan.xcalibur.parser.Library.init();
	}

	/**
	 * Intentionally empty: calling it forces the static initializer to run once.
	 */
	public static void init(){
	}

}
