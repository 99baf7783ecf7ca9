package com.jalmevan.xcalibur.base;

/**
	The stream FileOutputStream is a special purpose stream for writing byte data
	to a file.
*/

public class FileOutputStream extends com.jalmevan.xcalibur.base.IOutputStream
 {
	private native static long FileOutputStream_(String file, int nMode);
	
	/**
		Creates a FileOutputStream that writes bytes to the file <i>file</i>.
		If <i>nMode</i> is OVERWRITE, the original content of the file is deleted.
	*/
	
	public FileOutputStream(String file, int nMode)
	 {
		super(FileOutputStream_(file, nMode));
	}
	
	
	public FileOutputStream(String file)
	 {
		// Opens in OVERWRITE mode, so this form discards existing content.
		super(FileOutputStream_(file, OVERWRITE));
	}
	
	
	protected FileOutputStream(long pRef)
	 {
		super(pRef);
	}
	
	public static final int APPEND = 0;
	
	/**
		Set the mode OVERWRITE for <i>nMode</i> to start writing
		at the beginning of the file.
	*/
	
	public static final int OVERWRITE = 1;
}
