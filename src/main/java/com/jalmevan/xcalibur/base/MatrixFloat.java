package com.jalmevan.xcalibur.base;

/**
 * Float counterpart of MatrixDouble, with entropy, neuralGas and kmeans added. Uniform ranges are
 * still passed as double.
 */
public class MatrixFloat extends com.jalmevan.xcalibur.itf.DllObject 
{
	public MatrixFloat() 	{ super(MatrixFloat_());	}
	public MatrixFloat(int  rows, int cols)  { super(MatrixFloat_(rows, cols));	}
	protected MatrixFloat(long cPtr){super(cPtr);	}
	public static native long MatrixFloat_();
	public static native long MatrixFloat_(int  rows, int cols);
	public native int size1();
	public native int size2();
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixFloat resize(int  rows, int cols);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixFloat resize(int  rows, int cols,float  val);
	/**
	 * Resizes and clears the matrix (without pivoting).
	 */
	public native MatrixFloat resize(MatrixFloat other);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixFloat adjust(int  rows, int cols);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixFloat adjust(int  rows, int cols,float  val);
	/**
	 * Resizes the matrix (without pivoting) and retains the overlapping elements.
	 */
	public native MatrixFloat adjust(MatrixFloat other);
	public native MatrixFloat init(float val);
	public native MatrixFloat diag(float scalar); 
	/**
	 * Initialize randomly by uniform distribution.
	 */
	public native MatrixFloat uniform(Random generator,double range);
	/**
	 * Initialize randomly by uniform distribution.
	 */
	public native MatrixFloat uniform(Random generator,double rangelow, double rangehigh);
	public native MatrixFloat trp();
	public native MatrixFloat trp(MatrixFloat other);
	public native MatrixFloat extract(MatrixFloat source,int iSrcTop,int iSrcLeft,int iSrcHeight,int iSrcWidth,int iTrgTop,int iTrgLeft);
	public native MatrixFloat inv();
	public native MatrixFloat inv(MatrixFloat other);
	/**
	 * only for stochastic matrices:
	 * sum_i phi_i*log2(phi_i) 
	 */
	public native double entropy();
	public native MatrixFloat eigen(MatrixFloat eigenVectors,VectorFloat eigenValues);
	/*
	NeuralGas: runs the gas until quantization error (kQ) converges with a variance smaller margin
	Returns:	quantization error
	 * @param samples	column vectors
	 * @param iterations
	 * @param epsilonb	Lernschrittweite, best
	 * @param epsilone
	 * @param shuffle	true: shuffling
	 */
	public native float neuralGas(MatrixFloat samples, int iterations, float epsilonb, float epsilone, boolean shuffle);
	
	public native float kmeans(MatrixFloat samples,int maxsteps,boolean scatter);
	public native MatrixFloat add(MatrixFloat a, MatrixFloat b);
	public native MatrixFloat add(float f1,MatrixFloat a,float f2,MatrixFloat b);
	public native MatrixFloat sub(MatrixFloat a, MatrixFloat b);
	public native MatrixFloat prod(MatrixFloat a, MatrixFloat b);
	public native MatrixFloat div(MatrixFloat a, MatrixFloat b);
	/**
	 * Plain mul is the same as mulMM.
	 */
	public MatrixFloat mul(MatrixFloat a, MatrixFloat b) { return mulMM(a,b); }
	public native MatrixFloat mulMM(MatrixFloat a, MatrixFloat b);
	public native MatrixFloat mulMT(MatrixFloat a, MatrixFloat b);
	public native MatrixFloat mulTM(MatrixFloat a, MatrixFloat b);
	public native MatrixFloat mulTT(MatrixFloat a, MatrixFloat b);
	public native float get(int row, int col);
	public native float set(int row, int col, float val);
	public native VectorFloat getRow(int row);
	public native VectorFloat getCol(int col);

	@Override
	public native String toString();
	public  static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{	public Descriptor(String uri,com.jalmevan.xcalibur.xml.Attributes atts,com.jalmevan.xcalibur.xml.Node parent, com.jalmevan.xcalibur.xml.Document outputDoc)
		{	super(uri,atts,parent,outputDoc);
		}
		@Override
		public final Class getType()
		{	return MatrixFloat.class;
		}
		/**
		 * Same row-by-row fill as MatrixDouble, with rows and cols defaulting to 1. A non-numeric
		 * token throws NumberFormatException before setObject, so nothing is stored for a
		 * malformed matrix.
		 */
		public Object buildObject(boolean store) throws Throwable
		{	int rows=getIntAttribute("rows",1), cols=getIntAttribute("cols",1);
			MatrixFloat m=new MatrixFloat(rows, cols);
			com.jalmevan.xcalibur.xml.NodeList children=getChildNodes();
			int size=children.getLength();
			int i=0;
			for (int childIx=0; childIx<size; ++childIx)
			{	com.jalmevan.xcalibur.xml.Node child=children.item(childIx);
				if (child instanceof com.jalmevan.xcalibur.xml.Text)
				{	java.util.StringTokenizer t=((com.jalmevan.xcalibur.xml.Text)child).getTokenizer(" \n\t");
					for (; t.hasMoreTokens(); ++i)
					{	float val=Float.valueOf(t.nextToken()).floatValue();
						m.set(i/cols,i%cols,val); // values are filled in row by row
					}
				}
				if (store) removeChild(child);
			}
			// the matrix is stored only after all values have been read
			if (store) setObject(m);
			return m;
		}
	}
}
