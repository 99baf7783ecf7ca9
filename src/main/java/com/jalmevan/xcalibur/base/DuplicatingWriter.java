package com.jalmevan.xcalibur.base;

/**
	The DuplicatingWriter class is an adapter that wraps a Writer and copies
	each value which is written to it to another one, forwarding that value to 
	the duplicating Writer object, as well.
*/

public class DuplicatingWriter extends com.jalmevan.xcalibur.base.IWriter
 {
	private native static long DuplicatingWriter_(com.jalmevan.xcalibur.base.IWriter first, com.jalmevan.xcalibur.base.IWriter second);
	
	/**
		Creates a DuplicatingWriter that refers to the two Writer objects <i>first</i> 
		and <i>second</i>. Each value to be written is written to both Writers.
	*/
	
	public DuplicatingWriter(com.jalmevan.xcalibur.base.IWriter first, com.jalmevan.xcalibur.base.IWriter second)
	 {
		super(DuplicatingWriter_(first, second));
	}
	
	
	/**
	 * Adopts an existing native reference, so no first or second writer is supplied here.
	 */
	protected DuplicatingWriter(long ref)
	 {
		super(ref);
	}
}
