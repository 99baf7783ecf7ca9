package com.jalmevan.xcalibur.recognition;

/**
 * Class whose static initializer ensures the libraries this module needs are initialised.
 */
public class Library
{
	static {
		com.jalmevan.xcalibur.base.Library.init();
		com.jalmevan.xcalibur.word.Library.init();
		com.jalmevan.xcalibur.fsm.Library.init();
		com.jalmevan.xcalibur.parser.Library.init();
		com.jalmevan.xcalibur.lm.Library.init();
	}

	/**
	 * Intentionally empty: calling it forces the static initializer to run once.
	 */
	public static void init(){
	}

}
