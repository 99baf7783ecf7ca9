package com.jalmevan.xcalibur.itf;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: RefObjectObserver.java </p>
 * <p>Description: RefObjectObserver is an object that can track the creation and
 * disposal of RefObject derived objects. The observer is attached to ref objects
 * by calling RefObject.setObserver(). Class names are returned by calling getClass().getCanonicalName(). <br>
 * Each creation records the object's class, pointer value, creating thread and the stack trace
 * of the creation; disposal removes the record.
 */
public class RefObjectObserver
{
	//--------------------------------------------------------------------------
	/** Snapshot of the existing ref objects in one method: RefObjectObserver.snapshot().
	 */
	public static class RefObjectSnapshot
	{
		/**
		 * Keys are "className:objPtr", the same form onCreate() uses, so getObjectsSince() can
		 * compare snapshots by key.
		 */
		protected HashMap<String, SnapshotEntry> snapshot_ = new HashMap<String, SnapshotEntry>();
		protected long threadId_ = -1;

		protected RefObjectSnapshot() {}

		protected void add( SnapshotEntry ss)
		{
			String key = ss.clazz_ + ":" + ss.objPtr_;
			snapshot_.put( key, ss );
		}

		protected void add( String cl, long oP, String st, long tid)
		{
			String key = cl + ":" + oP;
			snapshot_.put( key, new SnapshotEntry( cl, st, tid, oP) );
		}
	}

	//--------------------------------------------------------------------------
	public static class SnapshotEntry
	{
		/** class name of the ref object */
		public String clazz_;
		/** where object was created */
		public String stackTrace_;
		/** what thread created it */
		public long threadId_;
		/** objPtr of the object */
		public long objPtr_;

		public SnapshotEntry( String cl, String st, long tid, long oP)
		{
			clazz_ = cl; stackTrace_ = st; threadId_ = tid; objPtr_ = oP;
		}

		public String toString()
		{
			return "objPtr=" + objPtr_ + " class=" + clazz_ + " created at:" + stackTrace_;
		}
	}

	//--------------------------------------------------------------------------
	/** Default constructor. */
	public RefObjectObserver() { map_ = Collections.synchronizedMap( new HashMap<String, SnapshotEntry>()); }

	//--------------------------------------------------------------------------
	protected void onCreate( String className, long objPtr)
	{
		// The Throwable is never thrown; it only captures the creating call stack as text.
		Throwable error = new Throwable();
		error.fillInStackTrace();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter ( sw );
		error.printStackTrace( pw);
		String stackTrace = sw.toString();

		// This key must be built exactly as in onDispose(), or the entry is never removed. A
		// second create with the same class and pointer overwrites the earlier entry.
		String key = className + ":" + objPtr;
		map_.put( key, new SnapshotEntry( className, stackTrace, Thread.currentThread().getId(), objPtr));
	}

	//--------------------------------------------------------------------------
	protected void onDispose( String className, long objPtr)
	{
		// Removing a key that was never recorded does nothing.
		String key = className + ":" + objPtr;
		map_.remove( key);
	}

	//--------------------------------------------------------------------------
	private Map<String, SnapshotEntry> map_ = null;

	//--------------------------------------------------------------------------
	public RefObjectSnapshot snapshot( boolean threadSpecific)
	{
		RefObjectSnapshot newSnapshot = new RefObjectSnapshot();
		long tid = Thread.currentThread().getId();
		if ( threadSpecific)
		{
			newSnapshot.threadId_ = tid;
		}
		// Iterating a synchronizedMap's keySet requires holding the map's own lock, or a
		// concurrent onCreate/onDispose could break the iteration.
		synchronized ( map_)
		{
			for ( String key : map_.keySet())
			{
				SnapshotEntry snapshot = map_.get( key);
				if ( snapshot != null && ( !threadSpecific || snapshot.threadId_ == tid))
				{
					newSnapshot.add( snapshot);
				}
			}
		}
		return newSnapshot;
	}

	//--------------------------------------------------------------------------
	/** Return the list of SnapshotEntries representing each extant RefObject that was not there when the old snapshot
	 * was taken.
	 */
	public List<SnapshotEntry> getObjectsSince( RefObjectSnapshot oldSnap, boolean sameThreadOnly)
	{
		RefObjectSnapshot newSnap = snapshot( sameThreadOnly);
		List<SnapshotEntry> newList = new ArrayList<SnapshotEntry>();

		for ( String key : newSnap.snapshot_.keySet())
		{
			// A null oldSnap reports every live entry. Comparison is by key only, so an object
			// disposed and recreated with the same class and pointer counts as old.
			if ( oldSnap == null || !oldSnap.snapshot_.containsKey( key))
			{
				// this object was not present in the old snapshot
				newList.add( newSnap.snapshot_.get( key));
			}
		}
		return newList;
	}
}
