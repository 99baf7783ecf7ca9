package com.jalmevan.xcalibur.base;

/**
	The CharSetProvider class is pure static class which is able to
	create CharSet objects using conversion specification files in
	its directory.
*/

public class CharSetProvider extends com.jalmevan.xcalibur.itf.RefObject
 {
	/**
		Sets the directory where CharSetProvider searches for conversion specification files.
	*/
	
	public native static void setDirectory(String directory);
	
	
	/**
		Returns the CharSet with the name <i>charSetName</i> or null if the
		name is not known.

	*/
	
	public native static CharSet charSetForName(String charSetName);
	public native static CharSet getUtf16CharSet();
	public native static CharSet getUtf8CharSet();
	public native static CharSet getUtf16AsAsciiCharSet();

	
	/**
	 * Adopts an existing native reference while the API itself is all static. Library's static
	 * initializer sets the directory when the conversion path resolves.
	 */
	public CharSetProvider(long ref)
	 {
		super(ref);
	}
}
