package com.jalmevan.xcalibur.base;

public class Library
 {
// Calling init triggers the static initializer, which loads the
// native library and configures the character set directory.

	static
	 {
		try
		 {
			System.loadLibrary("XCalibur");
		}
		catch(UnsatisfiedLinkError e)
		 {
			// The load error is printed but not rethrown, so class initialization continues and
			// later native calls fail with UnsatisfiedLinkError.
			System.err.println("=========================================================");
			System.err.println("Monolithic library init failed with UnsatisfiedLinkError:");
			e.printStackTrace(System.err);
		}
		
		String charSpecsDir = com.jalmevan.xcalibur.base.ResourceLocator.resolvePath("$(MTI_HOME)/characterConversionSpecs");
	
		if(charSpecsDir != null)
			com.jalmevan.xcalibur.base.CharSetProvider.setDirectory(charSpecsDir);
		
		Log.redirectAccordingToEnvironmentSettings();
	}
	
	
	/**
	 * Class initialization runs only once, so calls after the first do nothing.
	 */
	public static void init()
	 {
	}
}
