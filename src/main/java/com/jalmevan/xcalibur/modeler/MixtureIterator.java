/*
 * Native cursor over the models of a MixtureMap, returned by its find and begin methods, whose
 * getters report the model at the current position. MixtureMap.copyModels calls isNull() on the
 * result of find to detect a name that is not in the map.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

///
///  The MixtureIterator class is used to traverse MixtureMap.
///
///  @see MixtureMap#find( int ),  MixtureMap#find( String ),  MixtureMap#begin()
///  
public class MixtureIterator extends RefObject implements IndexIterator
{
	protected MixtureIterator( long addr ) { super( addr ); }
	public final native int getIndex(); 
	public final native int getSize(); 
	public final native boolean isNull(); 
	public final native boolean hasElements(); 
	
	public native MixtureMap getMixtureMap();

	public native String getName() throws IllegalStateException;

	/**
	 * copyModels uses this value as the index into the MixturePool weights and getGaussSetX as the
	 * index into the GaussSetMap.
	 */
	public native int getModelIndex() throws IllegalStateException;
	 
	public native int getGaussSetX() throws IllegalStateException;

	public native int getGaussN() throws IllegalStateException;

	public native int getOffset() throws IllegalStateException;

	public native int getStcIndex() throws IllegalStateException;

	public native boolean find( String mixtureName );
	public final native boolean next(); 
	public final native boolean at( int index );   
}
