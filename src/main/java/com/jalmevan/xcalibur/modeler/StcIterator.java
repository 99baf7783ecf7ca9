package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * An iterator over the matrices of a StcMap.
 */
public class StcIterator extends RefObject implements IndexIterator 
{
	/**
	 * There is no public constructor; an iterator is made from an existing handle. The position is
	 * held in native code. getName, getPattern, getValue, setValue and the one-argument transform
	 * act on the element selected by the last next, at or find call. next returns true until the
	 * iteration is complete. isNull reports an iterator that has no map.
	 */
	protected StcIterator(long handle)
	{ super(handle); }
		
	/**
	 * Return the current name table iteration position.
	 * @return the current iterator position.
	 */
	public final native int getIndex();

	/**
	 * Get the number of matrices in StcMap
	 * @return the number of matrices in StcMap
	 */
	public final native int getSize();
	
	/**
	 * Get whether doesn't have a map
	 * @return true if there is no map
	 */
	public final native boolean isNull();

	/**
	 * @return true if element is ready for an interogation.
	 */
	public final native boolean hasElements();

	/**
	 * Get matrix table from StcIterator
	 * @return the StcMap
	 */
	public native MixtureMap getStcMap();
	
	/**
	 * Get matrix name from StcIterator
	 * @return the name of the StcMatrix to which this element belongs
	 */
	public native String getName() throws IllegalStateException;
	
	/**
	 * Get matrix input pattern from StcIterator
	 * @return the vector used to find the StcMatrix to which this element belongs
	 */
	public native VectorFloat getPattern();
	
	/**
	 * 
	 * @return the index of the leaf matrix 
	 */
	public native int getPatternIndex();
	
	/**
	 * 
	 * @return a StcMatrix copy
	 */
	public native StcMatrix getStcMatrix();
	/**
	 * Get a specified value in StcIterator
	 * @param row index
	 * @param col index
	 * @param bank index
	 * @return value
	 */
	public native float getValue(int row, int col, int bank);

	/**
	 * Set a specified value in StcIterator
	 * @param row index
	 * @param col index
	 * @param bank index
	 * @param value to be set
	 */
	public native void setValue(int row, int col, int bank, float value);

	/**
	 * Reset all values in StcIterator to identity
	 */
	public native void reset();

	/** 
	 * Transform a vector with a given matrix at a specified row bank index
	 * @param vBuffer to be transformed
	 * @param matrixBank for transformation
	 * @return vBuffer transformed vector           
	 */
	public native VectorFloat transform(VectorFloat vBuffer, int matrixBank);
	
	/** 
	 * Transform a vector with the current matrix
	 * @param vBuffer to be transformed
	 * @return vBuffer transformed vector           
	 */
	public native VectorFloat transform(VectorFloat vBuffer);
	
	/**
     * Find a matrix name in the map.
	 * @param name key value
	 * @return true if the name is found
	 */
	public native boolean find(String name);
	
	/**
	 * Advance the iterator to the next cell
	 * @return true until the interation is complete
	 */
	public final native boolean next();
	
	/**
	 * Advance the iterator to the index
	 * @param index
	 * @return true if the next index is changed
	 */
	public final native boolean at(int index); 

}
