/*
 * Puts a native state cache, sized by cacheN, in front of another Fsm, or restores a cached
 * machine from a serialized stream.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.Vocab;

/**
 * State-cached wrapper for Fsm; this class adds an in-memory cache
 * for accessing an underlying Fsm structure
 */
public class FsmCache extends Fsm
{
	public FsmCache(Fsm source, int cacheN)
	{
		super(FsmCache_(source, cacheN));
	}

	private static native long FsmCache_(Fsm source, int cacheN);

	public FsmCache(ObjectInputStream inputStream, Vocab input, Vocab output)
	{
		super(FsmCache_(inputStream, input, output));
	}

	private static native long FsmCache_(ObjectInputStream inputStream, Vocab input, Vocab output);

	protected FsmCache(long peer)
	{
		super(peer);
	}

	/**
	 * Hides Fsm.loadObject: it builds an FsmCache rather than a plain Fsm from the file while
	 * still returning the Fsm type, and closes the stream in finally whether construction succeeds
	 * or throws.
	 */
	public static Fsm loadObject(String fileName, Vocab input, Vocab output)
	{
		ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(fileName));
		Fsm fsm;
		try
		{
			fsm = new FsmCache(objectInputStream, input, output);
		}
		finally
		{
			objectInputStream.close();
		}

		return fsm;
	}

	public native void saveObject(ObjectOutputStream objectOutputStream);
}
