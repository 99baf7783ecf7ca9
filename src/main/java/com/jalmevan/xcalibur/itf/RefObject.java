package com.jalmevan.xcalibur.itf;

import com.jalmevan.xcalibur.base.MemoryReport;

/**
 * <p>Title: RefObject.java </p>
 * <p>Description: RefObject is the base class of every reference counted
 * ( also known as non-copied) class in the Java API. <br>
 * RefObject.objPtr_ keeps a pointer to the underlying native object.
 * RefObject.objPtr_ is type long to ensure that it is 64 bit on
 * a 64 bit platform. (int is not). <br> This class is noncopyable. </p>
 */
public class RefObject
{
	//--------------------------------------------------------------------------
	public
	long objPtr_;
	/**
	 * Shared by every RefObject subclass; null means creation and disposal go untracked.
	 */
	private static RefObjectObserver observer_ = null;

	//--------------------------------------------------------------------------
	public RefObject( long objPtr)
	{
		registerObject( 0, objPtr);
		// The observer receives objPtr_ as it stands after registerObject(), not the constructor
		// argument.
		if ( observer_ != null)
			observer_.onCreate( this.getClass().getCanonicalName(), objPtr_);
	}

	public native String toString();

	//--------------------------------------------------------------------------
	public static void help() {}

	/** Delete the underlying object. */
	public synchronized void dispose()
	{
		// A zero objPtr_ means there is nothing to dispose, so the observer is not told and
		// disposeObject() is skipped. The observer is notified before disposeObject() runs.
		if ( objPtr_ != 0)
		{
			if ( observer_ != null)
				observer_.onDispose( this.getClass().getCanonicalName(), objPtr_);
			disposeObject();
		}
	}

	//--------------------------------------------------------------------------
	/** override finalize() of class Object */
	protected void finalize() throws Throwable
	{
		// Same guard as dispose(), for objects that are collected without an explicit dispose().
		if ( objPtr_ != 0)
		{
			if ( observer_ != null)
				observer_.onDispose( this.getClass().getCanonicalName(), objPtr_);
			disposeObject();
		}
		super.finalize();
	}

	//--------------------------------------------------------------------------
	public final long objPtr() { return objPtr_; }

	//--------------------------------------------------------------------------
	public final native int refCount();

	//--------------------------------------------------------------------------
	protected final synchronized native void registerObject( int index, long ptr);

	//--------------------------------------------------------------------------
	protected final synchronized native void disposeObject();

	//--------------------------------------------------------------------------
	/** Report the memory we've used. */
	public native void reportMemory( MemoryReport memoryReport);

	//--------------------------------------------------------------------------
	public int hashCode() { return new Long( objPtr_).hashCode(); }

	/** default implementation of equals. */
	public boolean equals( Object o)
	{
		// Equality and hashCode() both depend only on objPtr_, so two wrappers of the same native
		// pointer are equal whatever their subclass.
		if ( o != null && o instanceof RefObject)
			return this.objPtr_ == ( ( RefObject)o).objPtr_;
		return false;
	}

	//--------------------------------------------------------------------------
	public static void setObserver( RefObjectObserver newObserver) { observer_ = newObserver; }

	//--------------------------------------------------------------------------
	public static RefObjectObserver getObserver() { return observer_; }
}
