/*
 * Java handle to a native finite state machine addressed by long state indices: initial gives the
 * start state, arcs returns an iterator over a state's outgoing arcs, and cost gives a state's
 * final cost. Machines are read from and written to files through ObjectInputStream and
 * ObjectOutputStream, with the input and output vocabularies supplied when reading. The Descriptor
 * loads a machine from the file named by a required href attribute.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Finite state machine
 */
public class Fsm extends RefObject
{
	public Fsm(ObjectInputStream objectInputStream, Vocab input, Vocab output)
	{
		super(Fsm_(objectInputStream, input, output));
	}

	private static native long Fsm_(ObjectInputStream objectInputStream, Vocab input, Vocab output);

	protected Fsm(long peer)
	{
		super(peer);
	}

	public native long initial();

	/**
	 * Bean-style alias for initial(); because the call is dynamically dispatched, subclasses that
	 * override initial are reached through it as well.
	 */
	public long getInitial()
	{
		return initial();
	}

	/**
	 * @param state out state
	 * @return arcs for state
	 */
	public native FsmArcIterator arcs(long state);

	public native float cost(long state);

	public native boolean hasInput();

	public native Vocab getInputVocab();

	public native boolean hasOutput();

	public native Vocab getOutputVocab();

	public native FsmPath bestPath(Fsm second, float inistate0End, float maxState0, float maxState1, float w_argabut00, float w_argabut01);

	public static Fsm loadObject(String fileName, Vocab input, Vocab output)
	{
		ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(fileName));
		Fsm fsm;
		try
		{
			fsm = new Fsm(objectInputStream, input, output);
		}
		finally
		{
			// The stream is closed once the Fsm has been constructed from it, or construction failed.
			objectInputStream.close();
		}

		return fsm;
	}

	/**
	 * Opens the file, delegates to the native stream overload, and closes the stream in finally so
	 * it is released even when writing throws.
	 */
	public void saveObject(String outputFSMFile)
	{
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(outputFSMFile));
		try
		{
			saveObject(objectOutputStream);
		}
		finally
		{
			objectOutputStream.close();
		}
	}

	public native void saveObject(ObjectOutputStream objectOutputStream);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{

		public Descriptor(String rnamespace, Attributes rattributes, Node rnode, Document rdocument)
		{
			super(rnamespace, rattributes, rnode, rdocument);
		}

		public final Class getType()
		{
			return Fsm.class;
		}

		public Object buildObject(Vocab iVocab, Vocab oVocab, boolean doSave) throws Throwable
		{
			// href is required (second argument true); href2fileName turns it into the path that
			// loadObject reads, and the element is echoed to the info log before loading.
			String href = getAttribute("href", true);

			Log.getInfo().write("<Fsm href=\"" + href + "\"/>\n");
			Fsm self = Fsm.loadObject(href2fileName(href), iVocab, oVocab);

			if (doSave)
			{
				setObject(self);
			}

			buildNodes(self, doSave);

			return self;
		}
	}
}
