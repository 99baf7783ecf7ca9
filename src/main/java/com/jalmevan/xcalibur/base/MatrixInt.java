package com.jalmevan.xcalibur.base;

/**
 * Integer counterpart without inv, eigen, uniform, extract, the mul variants or an XML descriptor.
 * Constructors pass the handle from MatrixInt_ to the superclass.
 */
public class MatrixInt extends com.jalmevan.xcalibur.itf.DllObject 
{
	public MatrixInt() 	{ super(MatrixInt_());	}
	public MatrixInt(int  rows, int cols)  { super(MatrixInt_(rows, cols));	}
	protected MatrixInt(long cPtr){super(cPtr);	}
	public static native long MatrixInt_();
	public static native long MatrixInt_(int  rows, int cols);
	public native int size1();
	public native int size2();
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixInt resize(int  rows, int cols);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixInt resize(int  rows, int cols,int  val);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixInt resize(MatrixInt other);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixInt adjust(int  rows, int cols);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixInt adjust(int  rows, int cols,int  val);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixInt adjust(MatrixInt other);
	public native MatrixInt init(int val);
	public native MatrixInt diag(int scalar); 
	public native MatrixInt trp();
	public native MatrixInt trp(MatrixInt other);

	public native MatrixInt add(MatrixInt a, MatrixInt b);
	/**
	 * The weights f1 and f2 are ints, so fractional scaling is not possible here.
	 */
	public native MatrixInt add(int f1,MatrixInt a,int f2,MatrixInt b);
	public native MatrixInt sub(MatrixInt a, MatrixInt b);
	public native MatrixInt prod(MatrixInt a, MatrixInt b);
	public native MatrixInt div(MatrixInt a, MatrixInt b);
	public native int get(int row, int col);
	public native int set(int row, int col, int val);
	public native VectorInt getRow(int row);
	public native VectorInt getCol(int col);

	@Override
	public native String toString();
	
}
