/*
 * Named property that holds a MatrixFloat in a native peer. It can be created with or without a
 * matrix, and the matrix can be replaced later with setMatrix. It adds a native copy and its own
 * native equal, and has no XML Descriptor.
 */
package com.jalmevan.xcalibur.util;

import com.jalmevan.xcalibur.base.MatrixFloat;

public class PropertyMatrixFloat extends Property
{
/*
 * These methods interface with the native library.
 */
//
// constructors

	public PropertyMatrixFloat(String name) {super(PropertyMatrixFloat_(name));}

	static private native long PropertyMatrixFloat_(String name);
	
	public PropertyMatrixFloat(String name, MatrixFloat matrix) {super(PropertyMatrixFloat_(name, matrix));}

	static private native long PropertyMatrixFloat_(String name, MatrixFloat matrix);
	
// public methods

	protected PropertyMatrixFloat(long peer) {super(peer);}

	public native MatrixFloat getMatrix();

	public native void setMatrix(MatrixFloat matrix);
	
	public native PropertyMatrixFloat copy();
	
	public native boolean equal(Property prop2);

}
