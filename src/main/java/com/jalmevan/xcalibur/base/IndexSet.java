/*
 * Declares size, maximum size, a null index value and a null test for index sets.
 */
package com.jalmevan.xcalibur.base;

public interface IndexSet
 {	
	public int getSize();
	public int getMaxSize();
	public int getNull();
	public boolean isNull(int index);
}
