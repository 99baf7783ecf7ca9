package com.jalmevan.xcalibur.base;

// Wraps the input stream of another file while
// the size of that other file is still growing.
public class AppendingFileInputStream extends IInputStream
 {
	private native static long AppendingFileInputStream_(String file, String newFileToAppend);
	
	
	/**
	*	Creates an AppendingFileInputStream that accesses the file <i>file</i> and
	*	that can be feeded with data from another file while another process
	*	is still appending more data to it. If <i>file</i> is specified as the empty 
	*	string, the AppendingFileInputStream doesn't access another file itself but 
	*	simply estimates its own size as the concatenated sizes of the data read by 
	*	all the appending files. The AppendingFileInputStream may be closed when 
	*	the appending process of that other file is finished. 
	*	@param file a file path or empty string
	*/
	
	public AppendingFileInputStream(String file)
	 {
		// Passes null for the appended file, so unlike construct(fileToRead, newFileToAppend) no
		// appending file is attached at creation.
		super(AppendingFileInputStream_(file, null));
	}
	

	/**
	 * Adopts an existing native stream reference instead of creating a new one.
	 */
	protected AppendingFileInputStream(long ref)
	 {
		super(ref);
	}
	
	
	public native void fileReachedFinalSize();
	
	/**
	*	Defines how long time (in seconds) the stream waits within the available 
	*	function for a newly appended buffer until it returns zero.
	*/
	
	public native void setTimeout(int secondsWhileWaitingForAppendix);
	
	
	/**
	 * Native factory. The two-argument form below also names a file to append.
	 */
	public native static AppendingFileInputStream construct(String file);
	
	
	/**
	*	If <i>fileToRead</i> is specified as the empty string, the AppendingFileInputStream 
	*	doesn't access another file itself but simply estimates its own size as the 
	*	concatenated sizes of the data read by all the appending files. The 
	*	AppendingFileInputStream may be closed when the appending process of that 
	*	other file is finished. 
	*	@param fileToRead a file path or empty string
	*	@param newFileToAppend the path of a file that will be appended
	*/
	
	public native static AppendingFileInputStream construct(String fileToRead, String newFileToAppend);

	
}
