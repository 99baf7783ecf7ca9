/*
 * Wraps a native benchmark object. The public constructor passes the handle from MatrixBenchmark_
 * to the superclass, and each of the four run variants is native and returns a long.
 */
package com.jalmevan.xcalibur.base;

public class MatrixBenchmark extends com.jalmevan.xcalibur.itf.RefObject
{
	public MatrixBenchmark()
	{	super(MatrixBenchmark_());
	}
	private native static long MatrixBenchmark_();

	protected MatrixBenchmark(long cPtr)
	{	super(cPtr);
	}
	public native long runMM(int iterations,int vectorSize,int matrixSize);
	public native long runTM(int iterations,int vectorSize,int matrixSize);
	public native long runMT(int iterations,int vectorSize,int matrixSize);
	public native long runTT(int iterations,int vectorSize,int matrixSize);
}
