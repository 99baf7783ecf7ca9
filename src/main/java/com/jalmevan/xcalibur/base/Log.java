package com.jalmevan.xcalibur.base;

/**
 * Class to configure and access xcalibur logging.
 * 
 * The logging can be redirected to writers, i.e.
 * <code>
 *  Log.setErr(writer)
 *  Log.getErr().write("Error")
 * </code>
 * 
 * The log levels are:
 * 
 * 	{@link #LogCategoryAll}	= 0	(trace)
 *  {@link #LogCategoryDebug} 	= 1
 *  {@link #LogCategoryInfo} 	= 2
 *  {@link #LogCategoryError}	= 3
 *  {@link #LogCategoryNone} 	= 4
 *  
 * For example
 * <code>
 * 	Log.setLogLevel("SomeCategory", Log.LogCategoryDebug)
 * </code> sets the log level of the category SomeCategory.
 */
public class Log extends com.jalmevan.xcalibur.itf.RefObject
{
	/**
	 * Never instantiated with a zero handle from outside; everything is reached through the static
	 * natives.
	 */
	private Log()
	{	super(0);
	}
	/** standard categories used with {@link #setLogLevel} */
	public static int LogCategoryAll=0, LogCategoryDebug=1, LogCategoryInfo=2,
	LogCategoryError=3, LogCategoryNone=4;
	public native static IWriter getErr();
	public native static IWriter getInfo();
	public native static void setErr(IWriter err);
	public native static void setInfo(IWriter info);
	/**
		Redirects the logging according to the environment settings.
	 */
	public native static void redirectAccordingToEnvironmentSettings();
	/**
	 * Levels run from LogCategoryAll (0) to LogCategoryNone (4), set per category name.
	 */
	public native static void setLogLevel(String className, int logLevel);
	/**
	 * Wraps a handle that already exists on the native side.
	 */
	protected Log(long cPtr)
	{	super(cPtr);
	}
}
