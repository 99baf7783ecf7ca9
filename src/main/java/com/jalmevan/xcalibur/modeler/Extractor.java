/*
 * Exposes a native extractor through the handle kept by RefObject; every operation after
 * construction is a native call. The public constructor passes name, dimension count, modulo,
 * block size and file name unchanged to the static native factory and gives the returned handle to
 * the superclass. accu takes a frame together with a model index, and getSampleN, getModels and
 * getSamples read the held data back. scanData, loadData and saveData move that data through
 * streams and files.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.itf.RefObject;


public class Extractor extends RefObject
{
	protected Extractor(long cpp_ptr)
	{
		super(cpp_ptr);
	}

	public static native long Extractor_(String name, int dimN, int moduloN, int blockSize, String fileName);

	public Extractor(String name, int dimN, int moduloN, int blockSize, String fileName)
	{
		super(Extractor_(name, dimN, moduloN, blockSize, fileName));
	}

	public native String getName();

	public native int getDimN();

	public native int getModuloN();

	public native void setModuloN(int moduloN);

	public native int getBufferN();

	public native void setBufferN(int blockSize);

	public native String getFileName();

	public native void setFileName(String fileName);

	public native void accu(FeatureFrame frame, int modelIdx);

	public native void clear();

	public native int getSampleN();

	public native int[] getModels();

	public native MatrixFloat getSamples();

	public native int scanData(ObjectInputStream in);

	public native void setCapacity(int capacity);

	public native int loadData(ObjectInputStream in);

	public native void saveData();
}
