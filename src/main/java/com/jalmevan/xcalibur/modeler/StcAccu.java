package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * An accumulator for estimating a StcMatrix.
 */
public class StcAccu extends RefObject
{
	/**
	 * Create an accumulator from a StcMatrix
	 * @param matrix mixture matrix
	 */
	public StcAccu(StcMatrix matrix)
	{ super(StcAccu_(matrix)); }
	/**
	 * The accumulator takes its block layout from matrix. getDimN is then the sum of the block
	 * dimensions; blocks of 13 and 26 give 39.
	 */
	private static native long StcAccu_(StcMatrix matrix);
	
	/**
	 * Create an accumulator from a stream
	 * @param is input stream
	 */
	public StcAccu(ObjectInputStream is)
	{ super(StcAccu_(is)); }
	/**
	 * Reads a saved accumulator from the current stream position. The caller closes the stream.
	 */
	private static native long StcAccu_(ObjectInputStream is);
	
	/**
	 * Wraps an existing native handle without allocating a new accumulator.
	 */
	protected StcAccu(long handle)
	{ super(handle); }
	
	/**
	 * Get the accumulator information as a string
	 * @return a string containg the accumulator information
	 */
	public native String toString();

	/**
	 * Get the block number
	 * @return the number of blocks
	 */
	public native int getBlockN();
	
	/**
	 * Get the block base index for a given row block
	 * @param index block number
	 * @return the index
	 */
	public native int getBlockX(int index);

	/**
	 * Get the block dimension for a given row block
	 * @param index block number
	 * @return the dimension
	 */
	public native int getBlockDimN(int index);

	/**
	 * Get the dimension of the accumulator = the sum of all block dimensions
	 * @return the dimension
	 */
	public native int getDimN();

	/**
	 * Whether accumulator is compatible
	 * @param stc for comparison
	 * @return whether accumulator is compatible
	 */
	public native boolean isCompatibleWith(StcAccu stc);
	
	/**
	 * Clear accumulator
	 */
	public native void clear();
	
	/**
	 * Accumulate to this accumulator from another
	 * @param other accumulator to add
	 */
	public native void accu(StcAccu other);
	
	/**
	 * Estimate a StcMatrix from an accumulator and scaling factor
	 * @param size the batch size
	 * @param value prior parameter
	 */
	public native StcMatrix estimate(int size, double value);
	
	/**
	 * Save the accumulator to file
	 * @param path of output file
	 */
	public void saveObject(String path)
	{ 
		// The native saveObject writes the accumulator, then the file is closed.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(path));
		try {
			saveObject(os);
		} finally {
			os.close();
		}
	}
	
	/**
	 * Save the accumulator to a stream
	 * @param os object output stream
	 */
	public native void saveObject(ObjectOutputStream os);
	
	/**
	 * Load a StcAccu from a file
	 * @param path location
	 */
	public static StcAccu loadObject(String path)
	{ 
		// Reads with the stream constructor, then closes the stream before returning.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(path));
		StcAccu stcAccu;
		try {
			stcAccu = new StcAccu(is);
		} finally {
			is.close();
		}
		return stcAccu;
	}

}
