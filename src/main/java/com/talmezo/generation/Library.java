package com.talmezo.generation;

/**
 * Class whose static initializer ensures the xcalibur base
 * library is initialised.
 */
public class Library
{
	static {
		com.jalmevan.xcalibur.base.Library.init();
	}

	/**
	 * Intentionally empty: calling it forces the static initializer to run once.
	 */
	public static void init(){
	}

}
