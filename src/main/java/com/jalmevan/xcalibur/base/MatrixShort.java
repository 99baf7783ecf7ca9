package com.jalmevan.xcalibur.base;

/**
 * Short counterpart with the same reduced method set as MatrixInt. Constructors pass the handle
 * from MatrixShort_ to the superclass.
 */
public class MatrixShort extends com.jalmevan.xcalibur.itf.DllObject 
{
	public MatrixShort() 	{ super(MatrixShort_());	}
	public MatrixShort(int  rows, int cols)  { super(MatrixShort_(rows, cols));	}
	protected MatrixShort(long cPtr){super(cPtr);	}
	public static native long MatrixShort_();
	public static native long MatrixShort_(int  rows, int cols);
	public native int size1();
	public native int size2();
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixShort resize(int  rows, int cols);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixShort resize(int  rows, int cols,short  val);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixShort resize(MatrixShort other);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixShort adjust(int  rows, int cols);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixShort adjust(int  rows, int cols,short  val);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixShort adjust(MatrixShort other);
	/**
	 * Element arguments are short, so int literals need a cast: init((short)5).
	 */
	public native MatrixShort init(short val);
	public native MatrixShort diag(short scalar); 
	public native MatrixShort trp();
	public native MatrixShort trp(MatrixShort other);

	public native MatrixShort add(MatrixShort a, MatrixShort b);
	/**
	 * Both weights are short, e.g. add((short)1,a,(short)2,b).
	 */
	public native MatrixShort add(short f1,MatrixShort a,short f2,MatrixShort b);
	public native MatrixShort sub(MatrixShort a, MatrixShort b);
	public native MatrixShort prod(MatrixShort a, MatrixShort b);
	public native MatrixShort div(MatrixShort a, MatrixShort b);
	/**
	 * Elements are returned as int, while set takes a short value.
	 */
	public native int get(int row, int col);
	public native int set(int row, int col, short val);
	public native VectorShort getRow(int row);
	public native VectorShort getCol(int col);

	@Override
	public native String toString();
	
}
