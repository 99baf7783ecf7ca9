package com.jalmevan.xcalibur.base;

/**
	FileInputStream is an adapter which provides functions to read
	a file as a stream of bytes. To read a file as a stream of
	ASCII characters, use Reader adapter.
*/

public class FileInputStream extends com.jalmevan.xcalibur.base.IInputStream
 {

	private native static long FileInputStream_(String file);
	
	/**
		Creates a FileInputStream that reads from the file <i>file</i>.
	*/
	
	public FileInputStream(String file)
	 {
		// Each call creates a new native stream on the file. The construct function below is the
		// discouraged alternative.
		super(FileInputStream_(file));
	}
	

	protected FileInputStream(long ref)
	 {
		super(ref);
	}
	
	
	/**
		Gets a heap FileInputStream that reads text from the text file <i>file</i>.
		Using this construct function is not recommended. Simply use
		the regular FileInputStream constructor.
	*/
	
	public native static FileInputStream construct(String file);	
}
