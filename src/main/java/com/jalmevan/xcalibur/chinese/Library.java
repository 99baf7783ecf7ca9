package com.jalmevan.xcalibur.chinese;

public class Library 
{
	/**
	 * Empty on purpose: calling it loads the class, which runs the static block once.
	 */
	public static void init() {  }
	
	// NOTICE: "com.jalmevan.xcalibur.base" and "com.jalmevan.xcalibur.word" have to be 
	// initialized before "com.jalmevan.xcalibur.chinese".
	static
	{
		// Base is initialized before word, in that order, on first use of this class.
		com.jalmevan.xcalibur.base.Library.init();	
		com.jalmevan.xcalibur.word.Library.init();
	} 
}
