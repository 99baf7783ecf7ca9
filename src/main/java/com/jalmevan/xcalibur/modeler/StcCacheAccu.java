package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A mixture accumulator for gauss pool.
 */
public class StcCacheAccu extends RefObject
{	
	/**
	 * There is no public constructor. An instance is made from an existing handle, by a subclass
	 * or by native code that returns one. Hits and misses are read as counts and as rates; clear
	 * and flush take either one index or act on all.
	 */
	protected StcCacheAccu(long handle)
	{ super(handle); }

	
	/**
	 * Get the accumulator information as a string
	 * @return a string contain the accumulator information
	 */
	public native String toString();
	
	/**
	 * Get the gauss pool of the accumulator
	 * @return the gauss pool
	 */
	public native GaussPool getGaussPool();
	
	/**
	 * Get the hit number
	 * @return the hit number   
	 */
	public native int getHitN();
	
	/**
	 * Get the hit rate
	 * @return the hit rate
	 */
	public native double getHitRate();
	
	/**
	 * Get the miss number
	 * @return the miss number
	 */
	public native int getMissN();
	
	/**
	 * Get the miss rate
	 * @return the miss rate
	 */
	public native double getMissRate();
	
	/**
	 * Number of cache accus
	 * @return the size
	 */
	public native int getSize();
		
	/**
	 * Clear all accumulators
	 */
	public native void clearAccus();
	
	/**
	 * Clear a accumulator
	 * @param index number
	 */
	public native void clear(int index);
	
	/**
	 * Flush an accumulator at given index to the mixture model
	 * @param index of accumulator to flush
	 */
	public native void flush(int index);
	
	/**
	 * Flush accumulators to the mixture model
	 */
	public native void flush();

}
