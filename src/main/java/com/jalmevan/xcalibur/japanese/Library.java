package com.jalmevan.xcalibur.japanese;

/**
 * The Library class is used to ensure dependent libraries have been loaded.
 */
public class Library
{
/**
 * Runs once, when this class is first used, so that each dependency's Library is loaded before
 * anything here runs.
 */
static
{
	com.jalmevan.xcalibur.base.Library.init();
	com.jalmevan.xcalibur.word.Library.init();
	com.jalmevan.xcalibur.fsm.Library.init();
	com.jalmevan.xcalibur.parser.Library.init();
	com.jalmevan.xcalibur.lm.Library.init();
	com.jalmevan.xcalibur.recognition.Library.init();
}
/**
 * This method can be invoked to ensure the library is loaded.
 */
public static void init() {}
}
