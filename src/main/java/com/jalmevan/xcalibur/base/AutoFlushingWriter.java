package com.jalmevan.xcalibur.base;

/**
	The AutoFlushingWriter class is an adapter that wraps a Writer and automatically 
	calls the flush method of that Writer after each write.
*/

public class AutoFlushingWriter extends com.jalmevan.xcalibur.base.IWriter
 {
	private native static long AutoFlushingWriter_(com.jalmevan.xcalibur.base.IWriter other);
	
	/**
		Creates an AutoFlushingWriter that refers to the Writer <i>other</i>.
	*/
	
	public AutoFlushingWriter(com.jalmevan.xcalibur.base.IWriter other)
	 {
		super(AutoFlushingWriter_(other));
	}
	
	
	/**
	 * Adopts an existing native writer reference instead of wrapping another IWriter.
	 */
	protected AutoFlushingWriter(long ref)
	 {
		super(ref);
	}
}
