/*
 * Wraps a natively held matrix divided into blocks: every constructor pairs a private native
 * factory that returns a long with a public constructor passing that long to RefObject. The shape
 * can be given as a block count, a dimension count with a block count and optionally a block size,
 * or an array of dimensions. It can also be built from another StcMatrix, an StcAccu or a stream.
 * Block queries, value access and apply are native, and the String save and load methods wrap the
 * stream overloads, closing the file in a finally block.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;

public class StcMatrix extends RefObject {

	private static native long StcMatrix_(int parBlockN);
		public StcMatrix(int parBlockN)
			{ super(StcMatrix_(parBlockN)); }

	private static native long StcMatrix_(int parDimN, int parBlockN);
		public StcMatrix(int parDimN, int parBlockN)
			{ super(StcMatrix_(parDimN, parBlockN)); }

	private static native long StcMatrix_(int parDimN, int parBlockN, int parBlockX);
		public StcMatrix(int parDimN, int parBlockN, int parBlockX)
			{ super(StcMatrix_(parDimN, parBlockN, parBlockX)); }

	private static native long StcMatrix_(int[] parDimX);
		public StcMatrix(int[] parDimX)
			{ super(StcMatrix_(parDimX)); }

	private static native long StcMatrix_(StcMatrix parMatrix);
		public StcMatrix(StcMatrix parMatrix)
			{ super(StcMatrix_(parMatrix)); }

	private static native long StcMatrix_(StcAccu parAccu);
		public StcMatrix(StcAccu parAccu)
			{ super(StcMatrix_(parAccu)); }

	private static native long StcMatrix_(ObjectInputStream parStream);
		public StcMatrix(ObjectInputStream parStream)
			{ super(StcMatrix_(parStream)); }

	/**
	 * Passes an existing long to RefObject without calling any native factory.
	 */
	protected StcMatrix(long parHandle)
		{ super(parHandle); }

	public native String toString();

	public native int getBlockN();
	public native int getBlockX(int parBlockI);
	public native int getBlockDimN(int parBlockI);

	public native int getDimN();
	public native boolean isCompatibleWith(StcMatrix parMatrix);

	public native MatrixFloat getBlock(int parBlockI);
	public native float getValue(int parBlockI, int parRowI, int parColI);
	public native void setValue(int parBlockI, int parRowI, int parColI, float parValue);
	/**
	 * Returns nothing; the caller supplies both parIn and the parOut vector the result is
	 * delivered through.
	 */
	public native void apply(VectorFloat parIn, VectorFloat parOut);

	/**
	 * Opens the named file, delegates to the stream overload and closes the stream even when
	 * writing throws.
	 */
	public void saveObject(String parFileName)
		{
		ObjectOutputStream logStream = new ObjectOutputStream(new FileOutputStream(parFileName));
		try
			{ saveObject(logStream); }
		finally
			{ logStream.close(); }
		}

	public native void saveObject(ObjectOutputStream parStream);

	/**
	 * obj is assigned only if the stream constructor returns; if it throws, the finally block
	 * closes the stream and the exception propagates, so the return line is reached only with a
	 * built matrix.
	 */
	public static StcMatrix loadObject(String parFileName)
		{
		ObjectInputStream logStream = new ObjectInputStream(new FileInputStream(parFileName));
		StcMatrix obj;
		try
			{ obj = new StcMatrix(logStream); }
		finally
			{ logStream.close(); }
		return obj;
		}
	}
