package com.jalmevan.xcalibur.base;

// This iterator is not stable if the data structure is changed while
// iterating over it.

public interface IndexIterator
 {	
	public int getIndex();
	public int getSize();
	public boolean isNull();
	
	public boolean hasElements();
	public boolean next();
}
