/*
 * Java side of a native double matrix. Its arithmetic, resizing and element access are native
 * calls, and only mul and the nested Descriptor have Java bodies. Every public constructor passes
 * a handle from a MatrixDouble_ overload to the superclass. The Descriptor builds a matrix from an
 * XML element: the rows and cols attributes size it, then whitespace-separated numbers from its
 * text children fill it row by row. When store is true, the matrix is stored on the element and
 * the element's children are removed.
 */
package com.jalmevan.xcalibur.base;

public class MatrixDouble extends com.jalmevan.xcalibur.itf.DllObject 
{
	public MatrixDouble() 	{ super(MatrixDouble_());	}
	public MatrixDouble(int  rows, int cols)  { super(MatrixDouble_(rows, cols));	}
	protected MatrixDouble(long cPtr){super(cPtr);	}
	public static native long MatrixDouble_();
	public static native long MatrixDouble_(int  rows, int cols);
	public native int size1();
	public native int size2();
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixDouble resize(int  rows, int cols);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixDouble resize(int  rows, int cols,double  val);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixDouble resize(MatrixDouble other);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixDouble adjust(int  rows, int cols);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixDouble adjust(int  rows, int cols,double  val);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixDouble adjust(MatrixDouble other);
	public native MatrixDouble init(double val);
	public native MatrixDouble diag(double scalar); 
	/**
	 * Initialize randomly by uniform distribution.
	 */
	public native MatrixDouble uniform(Random generator,double range);
	/**
	 * Initialize randomly by uniform distribution.
	 */
	public native MatrixDouble uniform(Random generator,double rangelow, double rangehigh);
	public native MatrixDouble trp();
	public native MatrixDouble trp(MatrixDouble other);
	public native MatrixDouble extract(MatrixDouble source,int iSrcTop,int iSrcLeft,int iSrcHeight,int iSrcWidth,int iTrgTop,int iTrgLeft);
	public native MatrixDouble inv();
	public native MatrixDouble inv(MatrixDouble other);
	public native MatrixDouble eigen(MatrixDouble eigenVectors,VectorDouble eigenValues);
	public native MatrixDouble add(MatrixDouble a, MatrixDouble b);
	public native MatrixDouble add(double f1,MatrixDouble a,double f2,MatrixDouble b);
	public native MatrixDouble sub(MatrixDouble a, MatrixDouble b);
	public native MatrixDouble prod(MatrixDouble a, MatrixDouble b);
	public native MatrixDouble div(MatrixDouble a, MatrixDouble b);
	/**
	 * mul forwards to mulMM, so callers who need one of the other variants call mulMT, mulTM or
	 * mulTT directly.
	 */
	public MatrixDouble mul(MatrixDouble a, MatrixDouble b) { return mulMM(a,b); }
	public native MatrixDouble mulMM(MatrixDouble a, MatrixDouble b);
	public native MatrixDouble mulMT(MatrixDouble a, MatrixDouble b);
	public native MatrixDouble mulTM(MatrixDouble a, MatrixDouble b);
	public native MatrixDouble mulTT(MatrixDouble a, MatrixDouble b);
	public native double get(int row, int col);
	public native double set(int row, int col, double val);
	public native VectorDouble getRow(int row);
	public native VectorDouble getCol(int col);
	@Override
	public native String toString();
	public  static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{	public Descriptor(String uri,com.jalmevan.xcalibur.xml.Attributes atts,com.jalmevan.xcalibur.xml.Node parent, com.jalmevan.xcalibur.xml.Document outputDoc)
		{	super(uri,atts,parent,outputDoc);
		}
		@Override
		public final Class getType()
		{	return MatrixDouble.class;
		}
		public Object buildObject(boolean store) throws Throwable
		{	int rows=getIntAttribute("rows",1), cols=getIntAttribute("cols",1);
			MatrixDouble m=new MatrixDouble(rows, cols);
			// setObject runs before any value is read, so the stored matrix is the same object
			// that the loop below then fills.
			if (store)	setObject(m);
			com.jalmevan.xcalibur.xml.NodeList children=getChildNodes();
			int size=children.getLength();
			// i counts values across all text children, so numbers split over several text nodes
			// continue at the position where the previous node stopped.
			int i=0;
			for (int childIx=0; childIx<size; ++childIx)
			{	com.jalmevan.xcalibur.xml.Node child=children.item(childIx);
				if (child instanceof com.jalmevan.xcalibur.xml.Text)
				{	java.util.StringTokenizer t=((com.jalmevan.xcalibur.xml.Text)child).getTokenizer(" \n\t");
					for (; t.hasMoreTokens(); ++i)
					{	double val=Double.valueOf(t.nextToken()).doubleValue();
						// The flat counter maps to row i/cols and column i%cols; for example, with
						// cols=3 the fifth value (i=4) goes to row 1, column 1.
						m.set(i/cols,i%cols,val); // values are filled in row by row
					}
				}
				// With store true, every child, text or not, is removed once its values have been
				// read.
				if (store) removeChild(child);
			}
			return m;
		}
	}
}
